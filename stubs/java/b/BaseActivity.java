// Stand-in for androidx.activity.ComponentActivity under its renamed names (b.q, b.BaseActivity); hands on
// to androidx.activity 1.2.4.
package b;

import androidx.activity.ComponentActivity;

public class BaseActivity extends ComponentActivity {
    /** ComponentActivity 1.5's default CreationExtras; ViewModelProvider of lifecycle 2.3.1 takes none. */
    public Object getDefaultViewModelCreationExtras() {
        return null;
    }
}
