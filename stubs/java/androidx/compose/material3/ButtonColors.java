// Stand-in for androidx.compose.material3.ButtonColors.
package androidx.compose.material3;


public final class ButtonColors {
}
