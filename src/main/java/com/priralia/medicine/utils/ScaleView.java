/*
 * Pinch zoom for an ImageView. onTouchEvent feeds each event to a ScaleGestureDetector, whose
 * onScale callback multiplies the running scale, clamps it and applies it around the fingers'
 * focus point. The scaled flag is reset on every first touch. It decides whether an event goes on
 * to ImageView's click handling or is swallowed.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed with two fingers (1x to 4x, around the fingers). A plain tap is
 * still a click; a pinch is not.
 */
public class ScaleView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;

    /**
     * The running zoom is kept across gestures, so a new pinch starts from the last value.
     */
    private float scale = 1f;

    /**
     * True once the current gesture has zoomed, so its lifting is not taken as a click.
     */
    private boolean scaled = false;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaled = true;
                // The scale is clamped at each step: at 3.5 a factor of 1.5 would give 5.25, which
                // is held at 4.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaled = false;
        }
        scaleDetector.onTouchEvent(event);
        // Once a gesture has zoomed, every later event of it, the lift included, reaches ImageView
        // as a cancel and is reported handled.
        if (scaled) {
            // End the view's own press so the pinch does not click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
