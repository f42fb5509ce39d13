/*
 * Shows toasts through the application context from Utils. Calls from other threads are posted to
 * a Handler on the main looper.
 */
package com.priralia.medicine.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application context; may be called from any thread (shown on the main one).
 */
public final class ToastUtils {

    /**
     * The Handler is bound to the main looper when the class loads, whatever thread that happens
     * on.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, duration).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The context is looked up only when the toast runs, so Utils.init must come
                    // first or getContext throws.
                    Toast.makeText(Utils.getContext(), text, duration).show();
                }
            });
        }
    }
}
