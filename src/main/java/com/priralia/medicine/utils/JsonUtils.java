/*
 * Parses JSON text into a given class with one shared Gson instance. Null input and any parse
 * exception both come back as null, so callers cannot tell those cases apart.
 */
package com.priralia.medicine.utils;

import com.google.gson.Gson;

/**
 * Gson parsing that gives null instead of throwing on bad input.
 */
public final class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }
}
