// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): its HTTP client for the maker's backend.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.FeedbackBean;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the backend named by the system property wsjtds.server (read at each call), JSON
 * answers parsed with Gson into the callback's type and handed over on the main thread.
 */
public class HttpUtils {
    public static final String SERVER_PROPERTY = "wsjtds.server";
    public static final String SERVER_DEFAULT = "http://127.0.0.1:8765";

    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** The backend's base URL: the one setting every HTTP client of the app goes through. */
    public static String server() {
        return System.getProperty(SERVER_PROPERTY, SERVER_DEFAULT);
    }

    public void postRegister(BaseCallback<ResultBean> callback) {
        post(server() + "/sdk/register", common(), callback, null);
    }

    /** A successful answer is saved into DataSaveUtils before the callback sees it. */
    public void postUpdate(BaseCallback<UpdateBean> callback) {
        post(server() + "/sdk/update", common(), callback, bean -> {
            if (bean.getIssucc()) {
                DataSaveUtils.getInstance().saveUpdate(bean);
            }
        });
    }

    public void postNews(BaseCallback<GetNewBean> callback) {
        post(server() + "/sdk/news", common(), callback, null);
    }

    /** Sends an SMS code to tel; the answer's key goes with the code to userCodeLogin. */
    public void getVarCode(String tel, String tpl, String sign, BaseCallback<ResultBean> callback) {
        Map<String, String> params = common();
        params.put("tel", tel);
        params.put("tpl", tpl);
        params.put("sign", sign);
        post(server() + "/sdk/sms/send", params, callback, null);
    }

    /** A successful login is kept through Utils.setLoginInfo(userid, tel, ""). */
    public void userCodeLogin(String tel, String code, String key, BaseCallback<LoginInfoBean> callback) {
        Map<String, String> params = common();
        params.put("tel", tel);
        params.put("code", code);
        params.put("key", key);
        post(server() + "/sdk/sms/login", params, callback, bean -> {
            if (bean.isIssucc() && bean.getData() != null) {
                Utils.setLoginInfo(bean.getData().getUserid(), bean.getData().getTel(), "");
            }
        });
    }

    /**
     * Orders goods: type 1 VIP goods (Gds.gid), 2 activation-key goods (CdkeyGoods.id); pway 1
     * WeChat, 2 Alipay; couponId "" for none. The order stays unpaid until the billing side pays it.
     */
    public void postOrder(int type, int gid, String couponId, int pway, BaseCallback<OdResultBean> callback) {
        Map<String, String> params = common();
        params.put("type", String.valueOf(type));
        params.put("gid", String.valueOf(gid));
        params.put("coupon", couponId);
        params.put("pway", String.valueOf(pway));
        post(server() + "/sdk/order/create", params, callback, null);
    }

    /** Blocking (not on the main thread): whether the order is paid; false when unknown or unreachable. */
    public boolean isOrderPaid(String ordno) {
        Request request = new Request.Builder().url(server() + "/sdk/order/state")
                .post(new FormBody.Builder().add("ordno", ordno).build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && gson.fromJson(response.body().string(), OdResultBean.class).isPaid();
        } catch (Exception e) {
            return false;
        }
    }

    public void postFeedbackAdd(String content, String contact, BaseCallback<ResultBean> callback) {
        Map<String, String> params = common();
        params.put("content", content);
        params.put("contact", contact);
        post(server() + "/sdk/feedback/add", params, callback, null);
    }

    public void postFeedbackList(BaseCallback<FeedbackBean> callback) {
        post(server() + "/sdk/feedback/list", common(), callback, null);
    }

    /** The fields every SDK request carries: this install's device id, the signed-in user, the app version. */
    public static Map<String, String> common() {
        Context context = Utils.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceUtils.getUUID());
        params.put("user", Utils.getUserId());
        try {
            params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("version", "");
        }
        return params;
    }

    /** POSTs params as a form to url; the callback runs as the class comment says. */
    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback) {
        post(url, params, callback, null);
    }

    private <T> void post(String url, Map<String, String> params, BaseCallback<T> callback, Consumer<T> onParsed) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        mainHandler.post(() -> callback.onError(response, response.code(), null));
                        return;
                    }
                    T bean = gson.fromJson(response.body().string(), callback.mType);
                    if (onParsed != null && bean != null) {
                        onParsed.accept(bean);
                    }
                    mainHandler.post(() -> callback.onSuccess(response, bean));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
