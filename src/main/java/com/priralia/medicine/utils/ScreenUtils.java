/*
 * Reads the display width in pixels and whether the keyguard is showing; the no-argument forms use
 * the context from Utils.
 */
package com.priralia.medicine.utils;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * 屏幕工具
 */
public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth() {
        return getScreenWidth(Utils.getContext());
    }

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so it changes when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return true while the screen is locked
     */
    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) Utils.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as unlocked.
        return km != null && km.inKeyguardRestrictedInputMode();
    }
}
