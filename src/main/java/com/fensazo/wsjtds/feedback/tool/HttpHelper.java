/*
 * Sends the two account-cancellation requests. Each one starts from the common parameter map that
 * HttpUtils.common() returns, adds its own fields and posts the map through MyHttpUtils to a path
 * under HttpUtils.server(). The reply goes to the caller's callback.
 */
package com.fensazo.wsjtds.feedback.tool;

import com.fensazo.wsjtds.util.MyHttpUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.Map;

/**
 * Account cancellation on the backend.
 */
public class HttpHelper {

    /**
     * Cancels by openid alone, with no phone or SMS code in the request.
     */
    public static void wxLoginOut(String openId, BaseCallback<ResultBean> callback) {
        Map<String, String> params = HttpUtils.common();
        params.put("openid", openId);
        MyHttpUtils.getInstance().post(HttpUtils.server() + "/user/wxlogout", params, callback);
    }

    /** key is the one the SMS code request answered with. */
    public static void loginOut(String phone, String code, String key, BaseCallback<ResultBean> callback) {
        Map<String, String> params = HttpUtils.common();
        params.put("tel", phone);
        params.put("code", code);
        params.put("key", key);
        MyHttpUtils.getInstance().post(HttpUtils.server() + "/user/logout", params, callback);
    }
}
