/*
 * Persists string values as one file per key under the app's cache folder. get hands out one
 * shared instance per folder, and fileOf turns any key into a file name through md5. put writes
 * through a temporary file and a rename, and getAsString reads the whole file back as UTF-8. The
 * instance methods lock on the instance, so a put and a read of the same key never interleave.
 */
package com.priralia.medicine.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache kept in files under the app's cache folder ("ACache"). Keys may hold any
 * characters (urls, "a/b?c=d"): each key is stored in a file named by its MD5. One instance per
 * folder; every method is synchronized on it, so worker threads and the UI can share it.
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path and guarded by its own lock in get, not by any instance
     * lock.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // The application context makes every caller reach the same folder and therefore the same
        // instance.
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, md5(key));
    }

    private static String md5(String key) {
        try {
            // A reply that lands after its screen has closed may come with a null key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits. The mask turns a negative byte such
                // as -1 into 255, written "ff", so the name is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Used when MD5 or UTF-8 is unavailable: the key's hash code written as decimal text.
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (!cacheDir.exists()) {
            // The folder may have been removed since the last write, so it is recreated before
            // every write.
            cacheDir.mkdirs();
        }
        File file = fileOf(key);
        // Writing to "<md5>.tmp" first and then renaming means a crash mid-write leaves the old
        // value in place rather than half a file.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes("UTF-8"));
            out.close();
            // Setting the stream to null marks it closed, so finally does not close it a second
            // time.
            out = null;
            // If the rename fails, for example because the target cannot be replaced, the old file
            // is deleted and the rename is tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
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

    /**
     * Stored as decimal text, so getAsString gives e.g. "30.0".
     */
    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    /**
     * @return the value, or null when the key is absent
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file length sets the buffer size. Reads loop because one read may return fewer
            // bytes than asked, and a -1 stops early if the file got shorter; only the bytes
            // actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private synchronized boolean remove(String key) {
        // Deleting a missing file returns false. put calls this while already holding the instance
        // lock, which Java allows again on the same thread.
        return fileOf(key).delete();
    }

    /**
     * Removes every key.
     */
    public synchronized void clear() {
        // listFiles gives null when the folder does not exist, so clearing an absent cache does
        // nothing; leftover .tmp files are removed too.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
