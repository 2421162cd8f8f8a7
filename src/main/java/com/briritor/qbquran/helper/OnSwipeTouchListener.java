package com.briritor.qbquran.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a view into a tap or an upward swipe. Subclasses override the callbacks they
 * need; the others do nothing.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    // A fling counts as a swipe when it travels this many pixels at this many pixels per second.
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onClickView() {
    }

    public void onSwipeTop() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true on down is what lets the detector see the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClickView();
            return true;
        }

        /**
         * Only a mostly vertical fling upwards counts; y grows downwards, so up is a negative
         * difference.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffY) > Math.abs(diffX) && -diffY > SWIPE_THRESHOLD
                    && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeTop();
                return true;
            }
            return false;
        }
    }
}
