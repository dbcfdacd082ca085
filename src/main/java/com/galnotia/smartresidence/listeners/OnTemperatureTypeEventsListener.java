/*
 * Turns touches on a view into calls on a TemperatureTypesAnimation. onTouch hands each event to a
 * GestureDetector, whose inner listener sorts flings by their dominant axis and direction. It
 * handles a single tap according to the container id the listener was built with. Horizontal
 * flings and taps end in animateFromLeftToRight or animateFromRightToLeft, while vertical flings
 * reach hooks with empty bodies.
 */
package com.galnotia.smartresidence.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.views.TemperatureTypesAnimation;

public class OnTemperatureTypeEventsListener implements View.OnTouchListener {
    /**
     * Built once per listener and fed every touch event, so it keeps per-gesture state from down
     * to up.
     */
    private final GestureDetector gestureDetector;

    private TemperatureTypesAnimation temperatureTypesAnimation;

    /**
     * The view id given at construction, compared against the two container ids in onSingleTapUp.
     */
    private int viewId;

    public OnTemperatureTypeEventsListener (Context context, int viewId, TemperatureTypesAnimation temperatureTypesAnimation) {
        this.temperatureTypesAnimation = temperatureTypesAnimation;
        this.viewId = viewId;
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Returns the detector's result, so the event counts as consumed only when the gesture
     * listener reports it handled.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * An inner class, so it reaches viewId and the swipe hooks of the enclosing listener.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true on down keeps the view receiving the rest of the gesture; with false,
         * later fling and tap callbacks would never be reached.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Stays false only if an exception is thrown below; the exception is printed and the
            // fling is reported unhandled.
            boolean result = false;
            try {
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                // The axis with more travel decides the direction. For example, dx = 150 and dy =
                // -40 is treated as horizontal, and since dx > 0 it can only become a right swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both travel (pixels) and speed (pixels per second) must exceed 100.
                    // Continuing the example, 150 > 100 with velocityX 300 calls onSwipeToRight,
                    // while dx = 80 does nothing.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeToRight();
                        } else {
                            onSwipeToLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                           onSwipeToBottom();
                        } else {
                            onSwipeToUp();
                        }
                    }
                }
                // Reached whenever no exception occurred, even when the movement fell below the
                // thresholds, so short flings are still reported as handled.
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        /**
         * A tap acts like a swipe: tapping the right container animates right to left, and tapping
         * the left one animates left to right. Any other id does nothing but still consumes the
         * tap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (viewId == R.id.rightTemperatureContainer) {
                onSwipeToLeft();
            } else if (viewId == R.id.leftTemperatureContainer) {
                onSwipeToRight();
            }
            return true;
        }
    }

    public void onSwipeToRight() {
        temperatureTypesAnimation.animateFromLeftToRight();
    }

    public void onSwipeToLeft() {
        temperatureTypesAnimation.animateFromRightToLeft();
    }

    /**
     * The vertical hooks have empty bodies, so vertical flings past the thresholds only consume
     * the event.
     */
    public void onSwipeToBottom() {
    }

    public void onSwipeToUp() {
    }
}
