/*
 * Reads device identifiers through the context it was built with.
 */
package com.fensazo.wsjtds.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class ClientInfo {
    private Context context;

    public ClientInfo(Context context) {
        this.context = context;
    }

    /**
     * 设备的IMEI；无权限或无电话功能时用ANDROID_ID，都没有时为空串
     */
    public String getDeviceId() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null.
        return id == null ? "" : id;
    }
}
