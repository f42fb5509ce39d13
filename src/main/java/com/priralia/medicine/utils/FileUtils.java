/*
 * Static helpers for browsing files: a sort order that lists folders before files, a cache root
 * chosen by external storage state, a size formatter with binary steps of 1024, a count of visible
 * children, and a FileType taken from the lower-cased suffix. None of them keeps state, and the
 * private constructor throws, so the class is used only through its static members.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.os.Environment;

import com.priralia.medicine.entities.FileType;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Folders first, then by name ignoring case.
     */
    public static Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            // Only exactly one folder decides the order; two folders or two files fall through to
            // the name comparison.
            if (file1.isDirectory() && !file2.isDirectory()) {
                return -1;
            } else if (!file1.isDirectory() && file2.isDirectory()) {
                return 1;
            }
            // Both names are lower-cased in the default locale before comparing, so "b.txt" and
            // "B.txt" compare equal and "a" sorts before "B".
            return file1.getName().toLowerCase(Locale.getDefault()).compareTo(file2.getName().toLowerCase(Locale.getDefault()));
        }
    };

    /**
     * 应用自身目录: the external cache folder when the SD card is mounted, otherwise the internal
     * cache folder.
     */
    public static String createRootPath(Context context) {
        String cacheRootPath = null;
        // getExternalCacheDir can return null even when the state reads mounted, hence the second
        // check before using it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            cacheRootPath = context.getExternalCacheDir().getPath();
        } else {
            cacheRootPath = context.getCacheDir().getPath();
        }
        return cacheRootPath;
    }

    /**
     * Bytes as "B", "K", "M" or "G" text, e.g. 1536 gives "1.50K".
     */
    public static String formatFileSizeToString(long fileLen) {
        // The thresholds are 1024, 1024² = 1048576 and 1024³ = 1073741824, so 5242880 falls in the
        // M band and gives "5.00M". Below 1024 no decimals are printed, so 1023 gives "1023B". The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileLen < 1024) {
            return fileLen + "B";
        } else if (fileLen < 1048576) {
            return df.format((double) fileLen / 1024) + "K";
        } else if (fileLen < 1073741824) {
            return df.format((double) fileLen / 1048576) + "M";
        }
        return df.format((double) fileLen / 1073741824) + "G";
    }

    /**
     * Number of visible entries in a folder; 0 for a file or an unreadable folder.
     */
    public static int getFileChildCount(File file) {
        int count = 0;
        // listFiles is null for a plain file or for a folder that cannot be read, which is how
        // both give 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isHidden()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The FileType of a file, from its suffix (see FileType).
     */
    public static FileType getFileType(File file) {
        if (file.isDirectory()) {
            return FileType.directory;
        }
        // Lower-casing with Locale.US keeps suffix matching independent of the device language.
        // The checks run in order and the first matching suffix wins, so "clip.MP4" is video.
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".txt")) {
            return FileType.txt;
        } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
            return FileType.zip;
        } else if (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".3gp")
                || name.endsWith(".mkv") || name.endsWith(".rmvb") || name.endsWith(".wmv")) {
            return FileType.video;
        } else if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".amr")
                || name.endsWith(".ogg") || name.endsWith(".aac") || name.endsWith(".m4a")) {
            return FileType.music;
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp")) {
            return FileType.image;
        } else if (name.endsWith(".apk")) {
            return FileType.apk;
        } else if (name.endsWith(".pdf")) {
            return FileType.pdf;
        } else if (name.endsWith(".epub")) {
            return FileType.epub;
        } else if (name.endsWith(".chm")) {
            return FileType.chm;
        }
        return FileType.other;
    }
}
