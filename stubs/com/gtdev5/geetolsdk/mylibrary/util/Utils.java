// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): SDK start, login state and small checks.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    private static Context context;

    /** Starts the SDK; call it in Application.onCreate before any other SDK call. */
    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(Application) has not run");
        }
        return context;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        return SpUtils.getInstance().getString("gt_user_id");
    }

    /** Keeps the signed-in user; ("", "", "") signs out. */
    public static void setLoginInfo(String userId, String tel, String name) {
        SpUtils.getInstance().putString("gt_user_id", userId);
        SpUtils.getInstance().putString("gt_user_tel", tel);
        SpUtils.getInstance().putString("gt_user_name", name);
    }
}
