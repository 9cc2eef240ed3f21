// Stand-in for androidx.compose.material3.Typography: a text style as bodyMedium.
package androidx.compose.material3;

public final class Typography {
    private final Object bodyMedium = new Object();

    public Object getBodyMedium() {
        return bodyMedium;
    }
}
