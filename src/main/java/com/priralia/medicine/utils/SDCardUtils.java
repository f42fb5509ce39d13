/*
 * Resolves an image Uri to a file path for callers that need a real file, using the content
 * resolver for anything other than a file uri.
 */
package com.priralia.medicine.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * SD卡工具
 */
public final class SDCardUtils {

    private SDCardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 通过uri获取图片的真实路径 (a file: uri gives its path; a content: uri is looked up in the
     * media store). Null when it cannot be found.
     */
    public static String getImagePath(Uri uri, String selection, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // selection filters the query rows and may be null; only the first row's path is used.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
