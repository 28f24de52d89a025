/*
 * Stand-in for AnimateHorizontalProgressBar (com.daasuu.ahp), written for this project,
 * with only the members the app calls: a plain horizontal ProgressBar (no animation);
 * setMax(int) and setProgress(int) are ProgressBar's own.
 */
package com.daasuu.ahp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The library's ahp_* colour attributes in a layout are not read here.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
