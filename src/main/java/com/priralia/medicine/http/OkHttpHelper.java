/*
 * Each send method builds a body and passes it to request. request moves the url onto the
 * configured server and enqueues the call. On OkHttp's worker thread, the reply body is read and
 * converted to the callback's type. callbackSuccess and callbackError then post the outcome
 * through mHandler. One shared instance holds the server setting, the client and the cookie jar;
 * it is replaced after clear or when the application context changes, and only then is the config
 * asset read again.
 */
package com.priralia.medicine.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.priralia.medicine.base.JZApplicalion;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Every request is a POST; results reach the BaseCallback on the main
 * thread. The hosts written in the callers' urls are not used: scheme, host and port come from the
 * asset config/server (key "server", e.g. server=http://localhost:18080), path and query are kept.
 * Cookies go through MyCookiesManager, so the login session is sent with every request.
 */
public class OkHttpHelper {

    private static final String SERVER_CONFIG = "config/server";

    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;

    private final MyCookiesManager cookiesManager;

    private final Gson mGson;

    private final Handler mHandler;

    /**
     * This is null when the asset is missing or unreadable, lacks "server", or holds an
     * unparseable url. In that case every request ends in onError without sending anything.
     */
    private final HttpUrl serverUrl;

    private final Context appContext;

    private OkHttpHelper() {
        appContext = JZApplicalion.getmContext();
        cookiesManager = new MyCookiesManager();
        // An unanswered connect fails after 10 s, and a stalled read or write fails after 30 s.
        // Each of these reaches onError as an IOException.
        mHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookiesManager)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        // Built here without the caller's Looper: getInstance is also called on worker threads.
        mHandler = new Handler(Looper.getMainLooper());
        serverUrl = readServerUrl(appContext);
    }

    /**
     * The method is synchronized, so threads calling it at the same time get one instance. A
     * reference taken before clear keeps using the old client and cookies.
     */
    public static synchronized OkHttpHelper getInstance() {
        // A new application (context) gets a new helper with its own cookie store.
        if (mInstance == null || mInstance.appContext != JZApplicalion.getmContext()) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * Drops the helper with its client and cookie jar; the next getInstance builds a fresh one
     * that reloads the cookies from the store.
     */
    public static synchronized void clear() {
        mInstance = null;
    }

    public void supportContextPath(boolean supportContextPath) {
        cookiesManager.supportContextPath(supportContextPath);
    }

    /**
     * Every failure returns null instead of throwing. A failed close is ignored because the
     * properties are already loaded. HttpUrl.parse gives null for anything that is not an http or
     * https url.
     */
    private static HttpUrl readServerUrl(Context context) {
        if (context == null) {
            return null;
        }
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(SERVER_CONFIG);
            props.load(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        String server = props.getProperty("server");
        return server == null ? null : HttpUrl.parse(server.trim());
    }

    /**
     * The caller's url with scheme, host and port of the configured server; null when the url or
     * the setting is unusable.
     */
    private HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null || serverUrl == null) {
            return null;
        }
        return httpUrl.newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build();
    }

    /**
     * For images and other direct loads: an http(s) url moved to the configured server like the
     * requests (null when no server is set); any other text (a local path) unchanged.
     */
    public String toServerUrl(String url) {
        // The prefix test is case sensitive. Null, local paths and other schemes are returned
        // unchanged.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        HttpUrl httpUrl = serverUrl(url);
        return httpUrl == null ? null : httpUrl.toString();
    }

    /**
     * Posts the map as form fields. The map is copied before this returns, so the caller may
     * clear and refill it at once. Null values are left out.
     */
    public void doPost(String url, Map<String, ?> params, BaseCallback<?> callback) {
        // Values pass through String.valueOf, so an Integer 5 becomes "5", and add then encodes
        // them. The field order follows the HashMap copy, not the caller's map, and an entry with
        // a null key is skipped.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : new HashMap<String, Object>(params).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(url, builder.build(), callback);
    }

    /**
     * Posts "k=v&k=v" text as form fields. A value may come URL-encoded (a page encodes free text,
     * so that "&" and "=" in it survive the split) and is sent as it is; other characters are
     * encoded.
     */
    public void doPost(String url, String params, BaseCallback<?> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // "a=1&&b&=c" gives a=1 and b with an empty value. The empty piece is skipped, and
            // "=c" is dropped because its key is empty. Only the first "=" splits a pair, so
            // "k=x=y" sends k with the value x=y.
            for (String pair : params.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int index = pair.indexOf('=');
                if (index < 0) {
                    builder.addEncoded(pair, "");
                } else if (index > 0) {
                    builder.addEncoded(pair.substring(0, index), pair.substring(index + 1));
                }
            }
        }
        request(url, builder.build(), callback);
    }

    /**
     * Like doPost(String, Map, ...), with each value URL-encoded as UTF-8 (for free text such as
     * a search key).
     */
    public void doPostEncode(String url, Map<String, ?> params, BaseCallback<?> callback) {
        // URLEncoder turns "a b&c" into a+b%26c, and addEncoded sends that text as it is.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : new HashMap<String, Object>(params).entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                try {
                    builder.addEncoded(URLEncoder.encode(entry.getKey(), "UTF-8"),
                            URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(url, builder.build(), callback);
    }

    /**
     * Multipart POST of one file, in the form field "file".
     */
    public void upLoadFile(String url, File file, BaseCallback<?> callback) {
        // A null file still sends a field named file, as an empty text part with no file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(mediaTypeOf(file), file));
        } else {
            builder.addFormDataPart("file", "");
        }
        request(url, builder.build(), callback);
    }

    private static MediaType mediaTypeOf(File file) {
        // Locale.US keeps lower-casing independent of the device language, so "PHOTO.JPEG" maps to
        // image/jpeg.
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        } else if (name.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else if (name.endsWith(".mp3")) {
            return MediaType.parse("audio/mpeg");
        }
        return MediaType.parse("application/octet-stream");
    }

    private void request(String url, RequestBody body, final BaseCallback<?> callback) {
        // The Call is created even for an unusable url, so that onError receives a Call just as it
        // does for every other failure.
        HttpUrl httpUrl = serverUrl(url);
        Request request = new Request.Builder()
                .url(httpUrl != null ? httpUrl : HttpUrl.get("http://localhost/"))
                .post(body)
                .build();
        Call call = mHttpClient.newCall(request);
        if (httpUrl == null) {
            // No server set in assets config/server (or a bad url): nothing is sent.
            call.cancel();
            // The message names the caller's url and the asset path.
            callbackError(callback, call, new IOException("no server for " + url + " (assets " + SERVER_CONFIG + ")"));
            return;
        }
        // OkHttp calls both methods on its own worker thread, which is why both paths post through
        // mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    // Any status outside 200 to 299 goes to onError, for example "HTTP 500 "
                    // followed by the url. The body is not read in that case.
                    if (!response.isSuccessful()) {
                        callbackError(callback, call, new IOException("HTTP " + response.code() + " " + call.request().url()));
                        return;
                    }
                    // The finally block closes the response on every path. onSuccess therefore
                    // receives a closed Response: its code and headers can be read, but its body
                    // cannot.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    callbackError(callback, call, e);
                    return;
                } finally {
                    response.close();
                }
                Object result;
                // Any Gson failure, such as an HTML page in the body, leaves the result null.
                // onSuccess must therefore allow a null t even after a 200 reply.
                if (callback == null || callback.mType == String.class) {
                    result = text;
                } else {
                    try {
                        result = mGson.fromJson(text, callback.mType);
                    } catch (Exception e) {
                        result = null;
                    }
                }
                callbackSuccess(callback, response, result);
            }
        });
    }

    /**
     * The raw type lets the Object result reach onSuccess as T. It matches T because it was parsed
     * into callback.mType, or is the raw text when mType is String.
     */
    @SuppressWarnings("unchecked")
    private void callbackSuccess(final BaseCallback callback, final Response response, final Object result) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, result);
            }
        });
    }

    /**
     * With a null callback, the error is dropped silently.
     */
    private void callbackError(final BaseCallback<?> callback, final Call call, final IOException e) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
