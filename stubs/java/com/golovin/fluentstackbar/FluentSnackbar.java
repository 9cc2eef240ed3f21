// Stand-in for com.golovin.fluentstackbar.FluentSnackbar (FluentSnackbar library, JitPack only, not
// served here). Written for this project with only the members the app calls: it shows the message
// as a bar at the bottom of the activity's content view and removes it after the duration.
package com.golovin.fluentstackbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;

/**
 * One per activity: create(Activity), then create(text)...show() for each message. A message waits
 * until the bar before it is gone, unless it is important(), which replaces the bar at once.
 */
public class FluentSnackbar {

    /** The length of a long snackbar, used for duration 0. */
    private static final int LONG_DURATION_MS = 2750;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Builder> waiting = new ArrayDeque<>();
    private View shownBar;

    private FluentSnackbar(Activity activity) {
        this.activity = activity;
    }

    public static FluentSnackbar create(Activity activity) {
        return new FluentSnackbar(activity);
    }

    public Builder create(String text) {
        return new Builder(text);
    }

    private void display(Builder message) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (shownBar != null) {
            if (!message.important) {
                waiting.add(message);
                return;
            }
            removeBar(shownBar);
        }
        final View bar = message.makeBar();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(bar, params);
        shownBar = bar;
        int duration = message.duration > 0 ? message.duration : LONG_DURATION_MS;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(bar);
            }
        }, duration);
    }

    private void dismiss(View bar) {
        if (bar != shownBar) {
            return;
        }
        removeBar(bar);
        Builder next = waiting.poll();
        if (next != null) {
            display(next);
        }
    }

    private void removeBar(View bar) {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        shownBar = null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private int color(int res, int fallback) {
        return res != 0 ? ContextCompat.getColor(activity, res) : fallback;
    }

    public class Builder {
        private final String text;
        private int maxLines = 1;
        private int backgroundColorRes;
        private int textColorRes;
        private int duration;
        private String actionText;
        private int actionTextColorRes;
        private boolean important;

        private Builder(String text) {
            this.text = text;
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder textColorRes(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        /** Milliseconds; 0 means the length of a long snackbar. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder actionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder actionTextColorRes(int colorRes) {
            this.actionTextColorRes = colorRes;
            return this;
        }

        /** Shows this message at once, in place of a bar already shown. */
        public Builder important() {
            this.important = true;
            return this;
        }

        /** Shows the bar; may be called from any thread. */
        public void show() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    display(Builder.this);
                }
            });
        }

        private View makeBar() {
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(color(backgroundColorRes, Color.rgb(0x32, 0x32, 0x32)));
            bar.setPadding(dp(16), dp(12), dp(16), dp(12));
            bar.setElevation(dp(6));
            // Touches on the bar must not reach the views under it.
            bar.setClickable(true);

            TextView message = new TextView(activity);
            message.setText(text);
            message.setTextColor(color(textColorRes, Color.WHITE));
            message.setMaxLines(maxLines);
            message.setEllipsize(TextUtils.TruncateAt.END);
            bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            if (!TextUtils.isEmpty(actionText)) {
                final TextView action = new TextView(activity);
                action.setText(actionText);
                action.setTextColor(color(actionTextColorRes, Color.WHITE));
                action.setPadding(dp(16), 0, 0, 0);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss((View) view.getParent());
                    }
                });
                bar.addView(action, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return bar;
        }
    }
}
