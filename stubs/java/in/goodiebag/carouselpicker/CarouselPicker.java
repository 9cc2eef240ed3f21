// Stand-in for in.goodiebag.carouselpicker.CarouselPicker (CarouselPicker library, JitPack only, not
// served here). Written for this project with only the members the app calls: a ViewPager showing
// the items as text labels, the selected one in the middle with its neighbours beside it.
package in.goodiebag.carouselpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Picks one item by swiping, or by tapping a neighbour. While disabled it ignores touches.
 */
public class CarouselPicker extends ViewPager {

    public CarouselPicker(Context context) {
        this(context, null);
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding around the middle page shows the pages beside it.
        setClipToPadding(false);
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position counts page widths from the left padding, a page wide, so the middle
                // (chosen) page is at 1: it shows at full strength, its neighbours fainter.
                page.setAlpha(1f - Math.min(0.6f, Math.abs(position - 1) * 0.6f));
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Always three items across; the library sets the count through its items_visible
        // attribute.
        setPadding(w / 3, 0, w / 3, 0);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }

    public interface PickerItem {
        String getText();

        /** Text size in dp. */
        int getTextSize();
    }

    public static class TextItem implements PickerItem {
        private final String text;
        private final int textSize;

        public TextItem(String text, int textSize) {
            this.text = text;
            this.textSize = textSize;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getTextSize() {
            return textSize;
        }
    }

    public static class CarouselViewAdapter extends PagerAdapter {
        private final Context context;
        private final List<PickerItem> items;
        private final int drawable;

        /** drawable: the background of each item, or 0 for none. */
        public CarouselViewAdapter(Context context, List<PickerItem> items, int drawable) {
            this.context = context;
            this.items = items;
            this.drawable = drawable;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            PickerItem item = items.get(position);
            TextView view = new TextView(context);
            view.setText(item.getText());
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.getTextSize());
            view.setGravity(Gravity.CENTER);
            if (drawable != 0) {
                view.setBackgroundResource(drawable);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (container.isEnabled()) {
                        ((ViewPager) container).setCurrentItem(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
