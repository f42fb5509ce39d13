/*
 * Stand-in for com.zhy.autolayout.AutoRelativeLayout (hongyangAndroid AutoLayout library, not
 * served by any registry here). Own code written from the app's callers: the view itself,
 * setGravity (inherited) and its nested LayoutParams(int, int).
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout for the app's auto-scaled cells. The layouts here give sizes in dp, which the
 * system already fits to the screen, so children are laid out as written; sizes computed in code
 * are scaled with AutoUtils before they reach LayoutParams.
 */
public class AutoRelativeLayout extends RelativeLayout {

    /**
     * Plain RelativeLayout measuring here; the library's view rescales its children's px sizes in
     * onMeasure.
     */
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
