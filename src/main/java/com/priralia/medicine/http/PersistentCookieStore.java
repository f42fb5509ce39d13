package com.priralia.medicine.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory and in SharedPreferences, so a session survives a restart. Cookies are
 * grouped by host, or by host plus the first path segment ("/SNS", "/eLearning") when the context
 * path is supported, so the session cookies of the two server applications do not replace each
 * other. removeAll wipes the stored cookies of every instance; an instance built before that
 * keeps its memory copy, so OkHttpHelper.clear() must follow it.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "Cookies_Prefs";

    /**
     * group -> (cookie name -> cookie)
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    private final SharedPreferences cookiePrefs;

    private boolean supportContextPath = false;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getApplicationContext().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Each entry: key "<group>|<cookie name>", value "<url>\n<Set-Cookie text>".
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String key = entry.getKey();
            int index = key.indexOf('|');
            if (index <= 0 || !(entry.getValue() instanceof String)) {
                continue;
            }
            String[] parts = ((String) entry.getValue()).split("\n", 2);
            if (parts.length != 2) {
                continue;
            }
            HttpUrl url = HttpUrl.parse(parts[0]);
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                groupMap(key.substring(0, index)).put(cookie.name(), cookie);
            }
        }
    }

    public void setSupportContextPath(Boolean supportContextPath) {
        this.supportContextPath = supportContextPath != null && supportContextPath;
    }

    private Map<String, Cookie> groupMap(String group) {
        Map<String, Cookie> map = cookies.get(group);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(group, map);
        }
        return map;
    }

    private String groupOf(HttpUrl url) {
        String group = url.host() + ":" + url.port();
        if (supportContextPath) {
            List<String> segments = url.pathSegments();
            if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(0))) {
                group = group + "/" + segments.get(0);
            }
        }
        return group;
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String group = groupOf(url);
        String key = group + "|" + cookie.name();
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            // An expired cookie deletes the stored one of the same name.
            groupMap(group).remove(cookie.name());
            editor.remove(key);
        } else {
            groupMap(group).put(cookie.name(), cookie);
            editor.putString(key, url.toString() + "\n" + cookie.toString());
        }
        editor.apply();
    }

    /**
     * Never null: an empty list when nothing is stored for this url.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(groupOf(url));
        if (map != null) {
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public synchronized boolean removeAll() {
        cookies.clear();
        return cookiePrefs.edit().clear().commit();
    }
}
