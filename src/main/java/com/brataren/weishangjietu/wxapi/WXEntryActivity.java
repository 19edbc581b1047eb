/*
 * Turns WeChat's answer to a login request into an auth code for the rest of the app, then closes.
 * onCreate hands the launching intent to the shared AppLoginUtils.mWXAPI, which calls back onReq
 * or onResp on this activity. On success the code goes out two ways: a broadcast with action
 * "wxLogin" and an AppLoginUtils.WXLoginEvent on the default EventBus. Every outcome shows a toast
 * or sends the code, and then calls finish.
 */
package com.brataren.weishangjietu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.utils.AppLoginUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
        Log.e("zyl", "" + req);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("微信登录回调", "baseResp:" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only a success reaches this cast, so a successful answer is assumed to come from
                // a SendAuth request; the code is sent both ways so listeners of either kind
                // receive it.
                String code = ((SendAuth.Resp) baseResp).code;
                Intent intent = new Intent();
                intent.putExtra("code", code);
                intent.setAction("wxLogin");
                sendBroadcast(intent);
                EventBus.getDefault().post(new AppLoginUtils.WXLoginEvent(code));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast("用户取消登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShortToast("用户拒绝授权");
                finish();
                break;
            // Any error code not handled above is shown with its number, for example "其他错误-5".
            default:
                ToastUtils.showShortToast("其他错误" + baseResp.errCode);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent only runs when the shared API object already exists; without it, neither
        // callback fires from this intent.
        if (AppLoginUtils.mWXAPI != null) {
            AppLoginUtils.mWXAPI.handleIntent(getIntent(), this);
        }
    }
}
