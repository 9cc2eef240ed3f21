/*
 * Stand-in for the tooltip library's com.tooltip.Tooltip (com.github.vihtarb:tooltip), with the
 * members the app calls: a rounded, coloured text bubble in a PopupWindow under its anchor view.
 * The published 0.1.9 build needs the old Android support library, which is not served here.
 */
package com.tooltip;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds a padded TextView on a rounded GradientDrawable and shows it at once in a wrap-content
 * PopupWindow below the anchor when show() runs; a tap on the text goes to whichever listener is
 * set by then, if any.
 */
public class Tooltip {
    private final PopupWindow popup;
    private OnClickListener listener;

    private Tooltip(Builder builder) {
        TextView text = new TextView(builder.anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        int padding = (int) (8 * builder.anchor.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(Tooltip.this);
            }
        });
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(builder.anchor);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF333333;
        private float cornerRadius;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
