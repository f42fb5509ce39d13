/*
 * Stand-in for com.zhy.autolayout.AutoLinearLayout (hongyangAndroid AutoLayout library, not
 * served by any registry here). Own code written from the app's callers: the view itself and
 * its nested LayoutParams(int, int).
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout for the app's auto-scaled rows. The layouts here give sizes in dp, which the
 * system already fits to the screen, so children are laid out as written; sizes computed in code
 * are scaled with AutoUtils before they reach LayoutParams.
 */
public class AutoLinearLayout extends LinearLayout {

    /**
     * Plain LinearLayout measuring here; the library's view rescales its children's px sizes in
     * onMeasure.
     */
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
