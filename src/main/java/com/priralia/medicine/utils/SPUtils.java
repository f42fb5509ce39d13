/*
 * Singleton over the "spUtils" preferences file, built on the context from Utils, so Utils.init
 * must have run before getInstance.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper on the application context (file "spUtils").
 */
public final class SPUtils {

    private static SPUtils sInstance;

    private final Context context;

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        Context context = Utils.getContext();
        // A new application context gets a new wrapper.
        if (sInstance == null || sInstance.context != context) {
            sInstance = new SPUtils(context);
        }
        return sInstance;
    }

    public void put(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so put
        // returns without waiting and reports no failure.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
