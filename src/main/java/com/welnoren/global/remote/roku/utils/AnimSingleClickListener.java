/*
 * A click listener that drops repeat clicks arriving within an interval, then plays a scale
 * animation and hands the click to the subclass's performClick through the animation callback.
 */
package com.welnoren.global.remote.roku.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class AnimSingleClickListener implements View.OnClickListener {
    public int defaultInterval;
    public long lastTimeClicked;

    public abstract void performClick(View view);

    /**
     * The interval is in milliseconds. The no-argument constructor uses 1000.
     */
    public AnimSingleClickListener(int defaultInterval) {
        this.lastTimeClicked = 0L;
        this.defaultInterval = defaultInterval;
    }

    public AnimSingleClickListener() {
        this(1000);
    }

    @Override
    public void onClick(final View v) {
        // The timestamp is stored before the animation starts, so taps made during the animation
        // are also dropped. For example, with an interval of 1000, a click at 5000 ms and a second
        // at 5600 ms gives 600 < 1000, and the second click is ignored.
        if (SystemClock.elapsedRealtime() - this.lastTimeClicked >= this.defaultInterval) {
            this.lastTimeClicked = SystemClock.elapsedRealtime();
            AnimationHelper.Companion.scaleAnimation(v, () -> {
                performClick(v);
                return null;
            });
        }

    }
}
