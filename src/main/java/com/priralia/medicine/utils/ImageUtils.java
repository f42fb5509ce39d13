/*
 * Saves a Bitmap as a PNG file under a given folder, creating the folder first; a null bitmap
 * writes nothing.
 */
package com.priralia.medicine.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public final class ImageUtils {

    private ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 保存图片到SD卡: writes the bitmap as PNG to dirPath + fileName at once, creating the folder.
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String dirPath, String fileName) {
        if (photoBitmap == null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(dirPath, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // A failed write deletes the partial file so no broken image stays behind. The error
            // is only printed, and the caller is not told.
            photoFile.delete();
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
