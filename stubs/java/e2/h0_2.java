// Stand-in for androidx.compose.ui.layout.MeasurePolicy (R8 name e2.h0_2): the orientation of the
// LinearLayout that stands in for the node.
package e2;

public class h0_2 {
    public final int orientation;

    public h0_2(int orientation) {
        this.orientation = orientation;
    }
}
