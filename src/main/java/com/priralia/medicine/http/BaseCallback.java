/*
 * The constructor computes mType once, from the runtime subclass, so the type argument must be
 * written on the subclass itself. OkHttpHelper reads this package-private field after the response
 * arrives, then posts exactly one of onSuccess or onError for each request.
 */
package com.priralia.medicine.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one OkHttpHelper request, delivered on the main thread. T is read from the generic
 * superclass of the (anonymous) subclass: String gets the raw body text, any other type the body
 * parsed by Gson (null when it cannot be parsed).
 */
public abstract class BaseCallback<T> {

    Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // Raw subclass, e.g. "new SpotsCallBack(context, tips) {...}": nothing to parse into.
            return String.class;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // canonicalize keeps nested type arguments in a form Gson can use. For example, new
        // BaseCallback<List<Foo>>(){} yields List<Foo>, so Gson builds Foo objects rather than
        // maps.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * t is null when the body could not be parsed into T.
     */
    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Call call, IOException e);
}
