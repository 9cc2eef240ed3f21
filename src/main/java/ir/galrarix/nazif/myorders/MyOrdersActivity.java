/*
 * Prepares the orders screen on creation: it fetches a MyOrdersViewModel through the activity's
 * ViewModelProvider, creates an AppClient on the activity, and only then starts an ActivityTask
 * coroutine in the lifecycle scope, so both public fields are assigned before the task begins.
 */
package ir.galrarix.nazif.myorders;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import data.AppClient;

import kotlinx.coroutines.BuildersKt;

import tasks.ActivityTask;

import viewmodel.MyOrdersViewModel;

public final class MyOrdersActivity extends ComponentActivity {
    public static final int DEFAULT_CODE = 0;
    public MyOrdersViewModel viewModel;
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        MyOrdersActivity.this.viewModel = new ViewModelProvider(MyOrdersActivity.this.getViewModelStore(), MyOrdersActivity.this.getDefaultViewModelProviderFactory()).get(MyOrdersViewModel.class);
        MyOrdersActivity.this.client = new AppClient(MyOrdersActivity.this);
        // Launched in the activity's lifecycle scope
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(MyOrdersActivity.this), null, null, new ActivityTask(MyOrdersActivity.this, null, 24), 3);
    }
}
