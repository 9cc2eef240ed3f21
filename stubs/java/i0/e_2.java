// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape(Dp) (R8 name i0.e_2.a); shapes are ignored.
package i0;

public final class e_2 {
    public static Object a(float radius) {
        return radius;
    }
}
