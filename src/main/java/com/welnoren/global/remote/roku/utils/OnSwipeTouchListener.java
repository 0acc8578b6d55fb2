/*
 * Turns touch events on a view into hook calls that subclasses override; every hook is empty by
 * default. onTouch handles down, cancel and up itself, then forwards every event to a
 * GestureDetector. Its inner listener reports a single tap as onClickOk and a fast, long enough
 * fling as one of four directional swipes. The static gestureDetector always refers to the
 * detector of the most recently constructed instance.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnSwipeTouchListener implements View.OnTouchListener {
    public static GestureDetector gestureDetector;
    private final GestureDetector detector;

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void onCancel() {
    }

    public void onClickOk() {
    }

    public void onDownS() {
    }

    /**
     * Lifting a finger and cancelling both call onCancel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each hook here runs before the event reaches the detector. On a tap, onCancel (from the
        // up event) is therefore called before onClickOk.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SystemClock.uptimeMillis();
            onDownS();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            onCancel();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            SystemClock.uptimeMillis();
            onCancel();
        }

        // Because onDown returns true, the detector reports the down event as consumed, and that
        // is what keeps the view delivering the rest of the gesture to this listener.
        return detector.onTouchEvent(event);
    }

    public OnSwipeTouchListener(Context ctx) {
        detector = new GestureDetector(ctx, new GestureListener());
        // Every new instance overwrites this shared static field, replacing the previous
        // instance's detector.
        gestureDetector = detector;
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            OnSwipeTouchListener.this.onClickOk();
            // The superclass returns false, so a tap still reports as not consumed even though
            // onClickOk ran.
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            // Any exception while reading the events is printed, and the fling is reported as not
            // handled.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with the larger distance wins, and a tie goes to the vertical branch.
                // Both distance (pixels) and speed (pixels per second) must exceed 100. For
                // example, diffX=150, diffY=-40, velocityX=300 gives onSwipeRight; diffX=-80,
                // diffY=-120, velocityY=90 goes vertical, fails the speed check, and returns
                // false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0.0F) {
                            OnSwipeTouchListener.this.onSwipeRight();
                        } else {
                            OnSwipeTouchListener.this.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    // Screen y grows downward, so a positive diffY is a swipe toward the bottom.
                    if (diffY > 0.0F) {
                        OnSwipeTouchListener.this.onSwipeBottom();
                    } else {
                        OnSwipeTouchListener.this.onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }
}
