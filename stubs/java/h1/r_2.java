// Stand-in for androidx.compose.ui.Modifier (R8 name h1.r_2): keeps only a clickable's action; other
// modifiers are ignored.
package h1;

public class r_2 {
    public final za.a_2 click;

    public r_2(za.a_2 click) {
        this.click = click;
    }

    /** then */
    public r_2 b(r_2 other) {
        return other.click != null ? other : this;
    }
}
