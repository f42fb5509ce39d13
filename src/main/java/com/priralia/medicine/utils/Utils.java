/*
 * Keeps one application context in a static field for helpers that take no context; getContext
 * throws until init has run.
 */
package com.priralia.medicine.utils;

import android.content.Context;

/**
 * Holds the application context for the utils that take none (ToastUtils, SPUtils,
 * ScreenUtils). init is called from JZApplicalion.onCreate.
 */
public final class Utils {

    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Only the application context is stored, so passing an Activity does not hold on to that
        // Activity.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }
}
