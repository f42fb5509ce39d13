/*
 * Detects horizontal swipes on a view. The view's touch events go through onTouch into a
 * GestureDetector built with this object as its listener, and the detector calls onFling at the
 * end of a fast move. onFling checks direction, speed and distance, then calls left() or right(),
 * whose result becomes the handled flag.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal fling into left() (finger moving left) or right()
 * (finger moving right). Subclasses override them; the views it is set on must be long-clickable
 * so that they receive the whole gesture.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Shortest horizontal move, in pixels, that counts as a swipe.
     */
    private static final int MIN_DISTANCE = 100;

    /**
     * Slowest horizontal speed, in pixels per second, that counts as a swipe.
     */
    private static final int MIN_VELOCITY = 100;

    private GestureDetector gestureDetector;

    public GestureListener(Context context) {
        super();
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onDown is not overridden and returns false, so a down alone is reported unhandled; the
        // view's own touch handling must keep the gesture going.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // dx is start minus end, so a finger moving from x 500 to x 350 gives dx 150, which is
        // over 100 and calls left().
        float dx = e1.getX() - e2.getX();
        float dy = e1.getY() - e2.getY();
        // The move must be more horizontal than vertical and faster than 100 pixels per second in
        // either direction.
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(velocityX) > MIN_VELOCITY) {
            if (dx > MIN_DISTANCE) {
                return left();
            } else if (-dx > MIN_DISTANCE) {
                return right();
            }
        }
        return false;
    }

    /**
     * 向左滑的时候调用
     */
    public boolean left() {
        return false;
    }

    /**
     * 向右滑的时候调用
     */
    public boolean right() {
        return false;
    }
}
