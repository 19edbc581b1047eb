/*
 * Each instance belongs to one screen. wxLogin checks the agreement flag, subscribes the instance
 * to EventBus and sends the auth request. onWXLoginEvent unsubscribes it and chains two GETs
 * through get, and backendLogin stores the result and runs the success runnable.
 * setAgreementChecked(true) must come before wxLogin does anything, and setLoginSuccessRunnable
 * must come before the login finishes. The open id and nickname live in SpUtils, which the static
 * getters and clearData share.
 */
package com.fensazo.wsjtds.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.util.MyHttpUtils;
import com.fensazo.wsjtds.util.SwitchUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat login: the auth request goes out through the WeChat SDK, WXEntryActivity posts the code
 * back as a WXLoginEvent, the code buys the open id and nickname from WeChat's OAuth, and those log
 * in to the backend. The open id and nickname are kept until clearData.
 */
public class AppLoginUtils {
    /**
     * Static, and replaced by every new instance, so it holds the API of the helper constructed
     * most recently.
     */
    public static IWXAPI mWXAPI;
    /**
     * A single OkHttp client is shared by all instances for the WeChat GETs.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Activity mActivity;
    /**
     * Runs after a successful backend login, and only while the screen is not finishing; null
     * means nothing runs.
     */
    private Runnable mLoginSuccessRunnable;
    /**
     * Stays false until setAgreementChecked(true); while it is false, wxLogin only shows a toast.
     */
    private boolean mAgreementChecked;

    /**
     * Carries the auth code; it is posted to EventBus outside this class and received by
     * onWXLoginEvent.
     */
    public static class WXLoginEvent {
        public final String code;

        public WXLoginEvent(String code) {
            this.code = code;
        }
    }

    public AppLoginUtils(Activity activity) {
        mActivity = activity;
        // sendReq can reach WeChat only after the app id has been registered.
        mWXAPI = WXAPIFactory.createWXAPI(activity, Key.wxAPPID, true);
        mWXAPI.registerApp(Key.wxAPPID);
    }

    public void setLoginSuccessRunnable(Runnable runnable) {
        mLoginSuccessRunnable = runnable;
    }

    public void setAgreementChecked(boolean checked) {
        mAgreementChecked = checked;
    }

    public boolean isSwtOpen(String code) {
        return SwitchUtils.isOpenSwitch(code, false);
    }

    public void wxLogin() {
        if (!mAgreementChecked) {
            ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
            return;
        }
        // EventBus throws if a subscriber registers twice, so repeated taps check first; the
        // subscription lasts until the next WXLoginEvent arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SendAuth.Req req = new SendAuth.Req();
        // With the snsapi_userinfo scope, the access token can call the userinfo endpoint that
        // supplies the nickname.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        mWXAPI.sendReq(req);
    }

    /**
     * Delivered on the main thread. The first GET trades the code for an answer whose access_token
     * and openid feed the userinfo GET, and that answer's openid and nickname go to backendLogin.
     * A failure at either step ends the chain with a toast from get.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        // Unregistering first means one auth request handles exactly one event; a later login must
        // call wxLogin again to subscribe.
        EventBus.getDefault().unregister(this);
        // A helper whose screen has closed leaves the code to the visible screen's helper.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Key.wxAPPID + "&secret=" + Key.wxAppSecret
                + "&code=" + event.code + "&grant_type=authorization_code", token ->
                get("https://api.weixin.qq.com/sns/userinfo?access_token=" + token.get("access_token").getAsString()
                        + "&openid=" + token.get("openid").getAsString(), user ->
                        backendLogin(user.get("openid").getAsString(), user.get("nickname").getAsString())));
    }

    /**
     * Posts the open id and nickname along with HttpUtils' common parameters; only a non-null
     * answer whose isIssucc is true counts as success.
     */
    private void backendLogin(String openId, String nikeName) {
        Map<String, String> params = HttpUtils.common();
        params.put("openid", openId);
        params.put("nickname", nikeName);
        HttpUtils.getInstance().post(HttpUtils.server() + "/sdk/wx/login", params, new BaseCallback<LoginInfoBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("微信登录失败");
            }

            @Override
            public void onSuccess(Response response, LoginInfoBean loginInfo) {
                if (loginInfo == null || !loginInfo.isIssucc()) {
                    ToastUtils.showShortToast("微信登录失败");
                    return;
                }
                // The backend user id and the nickname become the login info, and the open id and
                // nickname are also kept for getOpenId and getNikeName.
                Utils.setLoginInfo(loginInfo.getData().getUserid(), "", nikeName);
                SpUtils.getInstance().putString("wx_open_id", openId);
                SpUtils.getInstance().putString("wx_nike_name", nikeName);
                // The login data is saved even when the screen is closing; only the runnable is
                // skipped then.
                if (mLoginSuccessRunnable != null && !mActivity.isFinishing()) {
                    mLoginSuccessRunnable.run();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("微信登录失败");
            }
        });
    }

    /** GETs a WeChat OAuth URL (through the backend setting); an answer with errcode is a failure. */
    private static void get(String url, Consumer<JsonObject> next) {
        // OkHttp calls its callbacks on a background thread, so toasts and the next step are
        // posted to the main looper.
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(MyHttpUtils.toServer(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> ToastUtils.showShortToast("微信登录失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject json = null;
                // try-with-resources closes the response. Any read or parse failure, including a
                // body that is not a JSON object, leaves json null.
                try (Response r = response) {
                    json = JsonParser.parseString(r.body().string()).getAsJsonObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This final copy is needed because the lambda cannot capture json, which is
                // reassigned.
                JsonObject answer = json;
                main.post(() -> {
                    // WeChat reports errors as an object holding errcode, so such an answer is
                    // treated the same as no answer.
                    if (answer == null || answer.has("errcode")) {
                        ToastUtils.showShortToast("微信登录失败");
                    } else {
                        next.accept(answer);
                    }
                });
            }
        });
    }

    public static String getOpenId() {
        return SpUtils.getInstance().getString("wx_open_id");
    }

    public static String getNikeName() {
        return SpUtils.getInstance().getString("wx_nike_name");
    }

    /**
     * Stores empty strings under both keys instead of removing them.
     */
    public static void clearData() {
        SpUtils.getInstance().putString("wx_open_id", "");
        SpUtils.getInstance().putString("wx_nike_name", "");
    }
}
