// Stand-in for androidx.compose.ui.layout.MeasurePolicy (R8 name e2.h0_2): the orientation of the
// LinearLayout that stands in for the node, and a row's arrangement (c0.i).
package e2;

public class h0_2 {
    public final int orientation;
    public final Object arrangement;

    public h0_2(int orientation) {
        this(orientation, null);
    }

    public h0_2(int orientation, Object arrangement) {
        this.orientation = orientation;
        this.arrangement = arrangement;
    }
}
