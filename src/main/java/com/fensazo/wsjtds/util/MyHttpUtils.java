/*
 * Holds one Gson instance and one gateway for POSTs: post rewrites the URL with toServer and hands
 * it to the SDK's HttpUtils.
 */
package com.fensazo.wsjtds.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The app's own HTTP calls. Every URL goes to the backend the wsjtds.server setting names: an
 * outside URL keeps its path and query there.
 */
public class MyHttpUtils {
    private static final MyHttpUtils INSTANCE = new MyHttpUtils();
    private final Gson gson = new Gson();

    public static MyHttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback) {
        HttpUtils.getInstance().post(toServer(url), params, callback);
    }

    public static String toServer(String url) {
        String server = HttpUtils.server();
        // A URL already on the server is kept whole, including its own query.
        if (url.startsWith(server)) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL. The scheme, host, port and fragment are dropped, so a path /a/b with query x=1
        // becomes the server followed by /a/b?x=1.
        HttpUrl outside = HttpUrl.get(url);
        String query = outside.encodedQuery();
        return server + outside.encodedPath() + (query == null ? "" : "?" + query);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
