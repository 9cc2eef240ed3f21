// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape(Dp); shapes are ignored.
package androidx.compose.foundation.shape;


public final class RoundedCornerShapeKt {
    public static Object RoundedCornerShape(float radius) {
        return radius;
    }
}
