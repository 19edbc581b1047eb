/*
 * Stores the coupon list as one Gson JSON string under coupon_list through the SDK's SpUtils, and
 * reads it back as the same list type.
 */
package com.fensazo.wsjtds.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.zt.bean.CouponList;

import java.util.List;

/**
 * Keeps the last coupon list, so the VIP page can show it before the server answers.
 */
public class AppDataSave {
    private static final String COUPON_LIST = "coupon_list";
    private static final AppDataSave instance = new AppDataSave();
    private final Gson gson = new Gson();

    public static AppDataSave getInstance() {
        return instance;
    }

    public void saveCouponList(List<CouponList> list) {
        SpUtils.getInstance().putString(COUPON_LIST, gson.toJson(list));
    }

    public List<CouponList> getCouponList() {
        // With nothing stored, the default null goes to Gson, which returns null, so callers must
        // handle a missing list.
        return gson.fromJson(SpUtils.getInstance().getString(COUPON_LIST, null),
                new TypeToken<List<CouponList>>() {}.getType());
    }
}
