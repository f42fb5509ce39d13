/*
 * Static read and write helpers over one private SharedPreferences file named by PREFERENCE_NAME.
 * Each call looks the file up again through the given context. Android returns the same
 * preferences object for the same name within a process, so these lookups stay cheap.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (isLogin, userId, securityDog, subjectId, ...), all in one SharedPreferences
 * file.
 */
public final class PreferencesUtils {

    public static final String PREFERENCE_NAME = "jzkd_preferences";

    private PreferencesUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes to disk before returning, blocking the calling thread meanwhile, and gives
        // false when the write failed.
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * @return the value, or null when absent
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return the value, or false when absent
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
