/*
 * Turns a Bitmap into PNG bytes for WeChat message data, optionally recycling the bitmap.
 */
package com.priralia.medicine.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat messages.
 */
public class Util {

    /**
     * The bitmap as PNG bytes (for WXMediaMessage.thumbData); recycles it when asked.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The bitmap is recycled only after compress has written its pixels into the stream; with
        // needRecycle true the caller must not use bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
