// Stand-in for an image-from-URL composable (d): an ImageView that Glide loads the URL into, sized by its
// modifier. It keeps its short name: which library's composable it is is not known.
package u6;

import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bumptech.glide.Glide;

public final class g_2 {
    public static void d(String url, Modifier modifier, Composer composer) {
        ImageView image = new ImageView(composer.context());
        image.setContentDescription(url);
        Glide.with(composer.context().getApplicationContext()).load(url).into(image);
        composer.modify(image, modifier);
        composer.add(image);
    }
}
