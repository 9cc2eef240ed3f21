/*
 * Stand-in for the tooltip library's com.tooltip.OnClickListener (com.github.vihtarb:tooltip).
 * The published 0.1.9 build needs the old Android support library, which is not served here.
 */
package com.tooltip;

public interface OnClickListener {
    void onClick(Tooltip tooltip);
}
