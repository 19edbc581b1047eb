/*
 * Wraps each backend call as a POST to a fixed path with a few named values. Every public method
 * funnels into post, which starts from the SDK's common parameters and adds its own pairs. post
 * then sends the full URL through MyHttpUtils to the SDK client. The reply arrives only through
 * the given callback, which is typed per endpoint.
 */
package com.fensazo.wsjtds.util;

import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.BaseActivationDataListBean;
import com.fensazo.wsjtds.zt.bean.CditemBean;
import com.fensazo.wsjtds.zt.bean.CouponItems;
import com.fensazo.wsjtds.zt.bean.CouponList;
import com.fensazo.wsjtds.zt.bean.DrpPayList;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;
import com.fensazo.wsjtds.zt.bean.UseProfit;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.List;
import java.util.Map;

/**
 * Activation keys, coupons and the promoter programme on the backend; each call carries this
 * install's device id and the signed-in user.
 */
public class HttpsUtils {

    /**
     * keyValues alternates key and value, so it must have an even length; an odd length throws on
     * the missing value. A key that matches a common parameter replaces it.
     */
    private static <T> void post(String path, BaseCallback<T> callback, String... keyValues) {
        Map<String, String> params = HttpUtils.common();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The URL already starts with the server, so toServer passes it through unchanged.
        MyHttpUtils.getInstance().post(HttpUtils.server() + path, params, callback);
    }

    public static void cdkeyGoods(BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>> callback) {
        // Sends no parameters of its own.
        post("/cdkey/goods", callback);
    }

    /** state 0 all bought keys, 1 unused, 2 used. */
    public static void cdkeyCditem(int state, BaseCallback<BaseActivationDataBean<List<CditemBean>>> callback) {
        // Numbers are sent as decimal text, as every int parameter in this class is.
        post("/cdkey/items", callback, "state", String.valueOf(state));
    }

    public static void cdkeyAct(String code, BaseCallback<BaseActivationBean> callback) {
        post("/cdkey/act", callback, "code", code);
    }

    /** code: how many keys this user has activated. */
    public static void cdkeyUsecd(BaseCallback<BaseActivationBean> callback) {
        post("/cdkey/used", callback);
    }

    public static void drpCouponList(BaseCallback<BaseActivationDataBean<List<CouponList>>> callback) {
        post("/drp/coupon/list", callback);
    }

    public static void drpCouponItems(BaseCallback<BaseActivationDataBean<List<CouponItems>>> callback) {
        post("/drp/coupon/items", callback);
    }

    public static void drpCouponGain(int id, BaseCallback<BaseActivationBean> callback) {
        post("/drp/coupon/gain", callback, "id", String.valueOf(id));
    }

    /** Becomes a promoter; a non-empty code binds the promoter who owns that referral code. */
    public static void drpUserSave(String code, BaseCallback<BaseActivationDataBean<DrpUserGetinfo>> callback) {
        // The code parameter is always sent, even when it is empty.
        post("/drp/user/save", callback, "code", code);
    }

    /** Code 0x2001: not a promoter yet. */
    public static void drpUserGetinfo(BaseCallback<BaseActivationDataBean<DrpUserGetinfo>> callback) {
        post("/drp/user/info", callback);
    }

    /** The promoter's profit rows, 10 a page; type 1 is what the income page asks for. */
    public static void drpUserProfit(int page, int type, BaseCallback<BaseActivationDataListBean<List<UseProfit>>> callback) {
        post("/drp/user/profit", callback, "page", String.valueOf(page), "type", String.valueOf(type));
    }

    public static void drpPayList(int page, int limit, BaseCallback<BaseActivationDataListBean<List<DrpPayList>>> callback) {
        // page and limit set the paging here; drpUserProfit sends no limit, so its page size is
        // not set in this class.
        post("/drp/pay/list", callback, "page", String.valueOf(page), "limit", String.valueOf(limit));
    }

    /** Withdraws sum to an account (type 1 Alipay). */
    public static void drpPayAdd(String sum, int type, String name, String account, BaseCallback<BaseActivationBean> callback) {
        // sum is sent as the given text with no formatting, so the caller decides its decimals.
        post("/drp/pay/add", callback, "sum", sum, "type", String.valueOf(type), "name", name, "account", account);
    }
}
