/*
 * Stand-in for com.zhy.autolayout.config.AutoLayoutConifg (hongyangAndroid AutoLayout library,
 * not served by any registry here; the class name's spelling is the library's). Own code written
 * from the app's callers: getInstance().init(Context).
 */
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Holds the design size the app's pixel values were drawn for and the real screen size, so that
 * AutoUtils can scale design pixels to screen pixels. The design size comes from the manifest's
 * application meta-data "design_width" / "design_height" when present, else 720 x 1280.
 */
public class AutoLayoutConifg {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";
    private static final int DEFAULT_DESIGN_WIDTH = 720;
    private static final int DEFAULT_DESIGN_HEIGHT = 1280;

    private static final AutoLayoutConifg instance = new AutoLayoutConifg();

    private int designWidth = DEFAULT_DESIGN_WIDTH;
    private int designHeight = DEFAULT_DESIGN_HEIGHT;
    private int screenWidth;
    private int screenHeight;
    private boolean initialized = false;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Missing keys fall back to 720 x 1280 here, unlike the library, which throws a
                // RuntimeException when design_width or design_height is absent from the manifest.
                designWidth = metaData.getInt(KEY_DESIGN_WIDTH, DEFAULT_DESIGN_WIDTH);
                designHeight = metaData.getInt(KEY_DESIGN_HEIGHT, DEFAULT_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found; the defaults stay otherwise.
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
