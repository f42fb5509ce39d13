/*
 * Builds vertical slide animations that move a view by multiples of its own height. Each call
 * returns a new, unstarted TranslateAnimation, which the caller applies to a view to show it or
 * hide it.
 */
package com.priralia.medicine.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 滑动动画工具类
 *
 */
public class AnimationUtil {

    private static final String TAG = AnimationUtil.class.getSimpleName();

    /**
     * 移入动画
     * @return TranslateAnimation
     */
    public static TranslateAnimation moveToViewLocation() {
        // Y starts one full view height below the laid-out position (1.0 relative to self) and
        // ends at 0, so the view slides up into place over 700 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(700);
        return mHiddenAction;
    }

    /**
     * 移出动画
     * @return TranslateAnimation
     */
    public static TranslateAnimation moveToViewBottom() {
        // The reverse of the entrance: Y goes from 0 to one view height down, so the view slides
        // out below its position in 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从顶部移入动画
     * @return TranslateAnimation
     */
    public static TranslateAnimation moveToViewTop() {
        // Y starts one view height above the position (-1) and ends at 0, so the view slides down
        // into place over 400 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(400);
        return mHiddenAction;
    }
}
