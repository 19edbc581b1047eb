package com.fensazo.wsjtds.app;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.store.Key;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The SDK's local storage starts with the app; the SDK and the WeChat API are set up only once
 * the user has accepted the agreement (SplashActivity calls initSDK then), and on every later
 * start.
 */
public class BaseApplication extends Application {

    private static final String AGREEMENT_CONFIRMED = "is_confirm_user_agreement";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        if (SpUtils.getInstance().getBoolean(AGREEMENT_CONFIRMED, false)) {
            initSDK(this);
        }
    }

    /**
     * Called once the agreement is accepted; records the acceptance.
     */
    public static void initSDK(Application application) {
        Utils.init(application);
        SpUtils.getInstance().putBoolean(AGREEMENT_CONFIRMED, true);
        WXAPIFactory.createWXAPI(application, Key.wxAPPID, true).registerApp(Key.wxAPPID);
    }

    public static String getChannelValue(Application application) {
        return CommonUtils.getChannelValue(application, "UMENG_CHANNEL");
    }
}
