// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the callback of an HTTP call.
package com.gtdev5.geetolsdk.mylibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * All four methods run on the main thread: onRequestBefore before the request goes out, then
 * onFailure (no answer), onError (an answer that is not 2xx or not the expected JSON) or
 * onSuccess with the answer parsed into T.
 */
public abstract class BaseCallback<T> {
    /** T as the subclass names it; the answer's JSON is parsed into this type. */
    public final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onRequestBefore();

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode, Exception e);
}
