/*
 * Stand-in for com.zhy.autolayout.utils.AutoUtils (hongyangAndroid AutoLayout library, not
 * served by any registry here). Own code written from the app's callers:
 * getPercentWidthSizeBigger, getPercentHeightSizeBigger, auto(View).
 */
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * Scales sizes given in design pixels to screen pixels, by the ratio of the screen width (or
 * height) to the design width (or height) set in AutoLayoutConifg. Before AutoLayoutConifg is
 * initialised, sizes are returned unscaled.
 */
public class AutoUtils {

    /** val design pixels of width in screen pixels, rounded up. */
    public static int getPercentWidthSizeBigger(int val) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (!config.isInitialized()) {
            return val;
        }
        return scaleUp(val, config.getScreenWidth(), config.getDesignWidth());
    }

    /** val design pixels of height in screen pixels, rounded up. */
    public static int getPercentHeightSizeBigger(int val) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (!config.isInitialized()) {
            return val;
        }
        return scaleUp(val, config.getScreenHeight(), config.getDesignHeight());
    }

    /**
     * Scales the view's own fixed width and height, margins, padding and (for a TextView) text
     * size from design pixels to screen pixels. The caller makes sure a view is scaled only once.
     */
    public static void auto(View view) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (view == null || !config.isInitialized()) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getPercentWidthSizeBigger(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getPercentHeightSizeBigger(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getPercentWidthSizeBigger(mlp.leftMargin);
                mlp.rightMargin = getPercentWidthSizeBigger(mlp.rightMargin);
                mlp.topMargin = getPercentHeightSizeBigger(mlp.topMargin);
                mlp.bottomMargin = getPercentHeightSizeBigger(mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSizeBigger(view.getPaddingLeft()),
                getPercentHeightSizeBigger(view.getPaddingTop()),
                getPercentWidthSizeBigger(view.getPaddingRight()),
                getPercentHeightSizeBigger(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSizeBigger((int) tv.getTextSize()));
        }
    }

    private static int scaleUp(int val, int screenSize, int designSize) {
        int res = val * screenSize;
        if (res % designSize == 0) {
            return res / designSize;
        }
        // Only a positive product rounds up here: -15 with a 1080 screen over a 720 design gives
        // -16200 / 720 = -22, while the library's method adds 1 to every inexact quotient and
        // gives -21.
        return res / designSize + (res > 0 ? 1 : 0);
    }
}
