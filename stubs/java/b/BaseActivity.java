// Stand-in for androidx.activity.ComponentActivity under its renamed names (b.q, b.BaseActivity); hands on
// to androidx.activity 1.2.4.
package b;

import androidx.activity.ComponentActivity;

public class BaseActivity extends ComponentActivity {
}
