// Stand-in for an R8-merged class (u6.g_2) holding an image-from-URL composable (d: an ImageView that Glide
// loads the URL into, sized by its modifier) and kotlin.ranges.RangesKt.step (z0, handed on to kotlin-stdlib).
package u6;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.ranges.RangesKt;

public final class g_2 {
    public static void d(String url, h1.r_2 modifier, v0.q composer) {
        ImageView image = new ImageView(composer.context());
        image.setContentDescription(url);
        Glide.with(composer.context().getApplicationContext()).load(url).into(image);
        composer.modify(image, modifier);
        composer.add(image);
    }

    public static fb.b_2 z0(fb.b_2 range, int step) {
        return new fb.b_2(RangesKt.step(range.progression, step));
    }
}
