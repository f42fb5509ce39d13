/*
 * Decides whether an object counts as empty by testing it against each supported kind in turn.
 * Those kinds are null, a zero-length string, a zero-length array of any element type, and empty
 * standard or Android collections and maps. Any other object counts as non-empty, including a
 * string made only of spaces and any type not listed. The class only holds static methods and
 * cannot be instantiated.
 */
package com.priralia.medicine.utils;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判断传入的对象是否为空
 */
public final class EmptyUtils {
    private EmptyUtils() {
        // Throwing here means even a reflective call to this constructor fails.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断一个对象是否是空，将判断各种集合，字符串，数组，等类型的判断。
     * @param obj Object
     * @return true:空;false:非空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if ((obj instanceof String) && (((String) obj).length() == 0)) {
            return true;
        }
        // Array.getLength handles primitive and object arrays alike, so both new int[0] and new
        // String[0] count as empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        // SimpleArrayMap and the Sparse types implement neither Collection nor Map, so each one
        // needs its own check.
        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18 on, so the version test comes first; && stops
        // before the class is referenced on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        // This is the support-library LongSparseArray; the platform class of the same name is
        // checked below, and only from API 16 on.
        if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) obj).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断一个对象是否非空
     * @param obj Object
     * @return true：非空；false：空
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
