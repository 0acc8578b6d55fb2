/*
 * Stand-in for the animated-progress library's AnimatedProgressBar, which no registry serves: a
 * thin horizontal page-loading bar (a plain ProgressBar) that the web-cast screen shows.
 */
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {

    /**
     * Progress jumps straight to each value here, and none of the library's own XML attributes are
     * read, unlike the library's bar, which animates toward each new value.
     */
    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
