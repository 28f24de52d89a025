/*
 * Stand-in for ExpandableLayout's ExpandableRelativeLayout (com.github.aakira.expandablelayout),
 * written for this project, with only the members the app calls. It shows or hides itself
 * (VISIBLE / GONE) at once, without animation; its state is its visibility as set in the layout.
 */
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    /**
     * The library's ael_* attributes, ael_expanded and ael_duration among them, are not read here.
     */
    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }
}
