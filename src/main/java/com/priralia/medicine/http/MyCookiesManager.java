/*
 * Connects OkHttp's cookie hooks to a PersistentCookieStore built from the application context:
 * saveFromResponse adds each received cookie under the response URL, and loadForRequest returns
 * whatever the store yields for the request URL.
 */
package com.priralia.medicine.http;

import com.priralia.medicine.base.JZApplicalion;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyCookiesManager implements CookieJar{
    private PersistentCookieStore persistentCookieStore;
    public MyCookiesManager() {
        persistentCookieStore = new PersistentCookieStore(JZApplicalion.getmContext());
    }

    public void supportContextPath(Boolean supportContextPath){
        persistentCookieStore.setSupportContextPath(supportContextPath);
    }
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Any exception while storing is caught and dropped, so a failing add ends the loop but
        // never reaches OkHttp; a null or empty list adds nothing.
        try {
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    persistentCookieStore.add(url, item);
                }
            }
        } catch (Exception e) {

        }
    }

    /** 根据url获取cookie */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = persistentCookieStore.get(url);
        return cookies;
    }
}
