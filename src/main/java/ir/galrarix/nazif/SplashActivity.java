/*
 * Shows the splash layout, waits 2.5 seconds on a background thread, then opens MainActivity and
 * finishes itself so it leaves the back stack.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        styler();

        // The sleep runs off the UI thread so the layout can draw meanwhile. If the thread is
        // interrupted, openMain is never called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                    openMain();


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void styler(){
        ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView();
        UIHelper.persianizer(rootViewGroup);
    }

    private void openMain(){
        Intent Main = new Intent(App.context,MainActivity.class);
        startActivity(Main);
        finish();


    }
}
