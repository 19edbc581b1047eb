/*
 * Receives WeChat's answer to a payment request and ends the payment flow. onCreate reads the
 * WeChat app id from the update config and builds an IWXAPI with it. That object parses the
 * launching intent, and any later intent that reaches onNewIntent, and calls back onResp. onResp
 * reacts only to pay responses: it shows a toast, calls updataVip when the payment succeeded, and
 * then closes. If no app id is set, no API object is built and the activity closes at once.
 */
package com.brataren.weishangjietu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.Config;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.brataren.weishangjietu.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // The in-memory Constants.updateBean takes priority; the copy stored through DataSaveUtils
        // is only the fallback when it is null.
        UpdateBean upgateDataBean = Constants.updateBean;
        if (upgateDataBean == null) {
            upgateDataBean = DataSaveUtils.getInstance().getUpdate();
        }
        Config configBean = null;
        if (upgateDataBean != null) {
            configBean = upgateDataBean.getConfig();
        }
        // api stays null unless wxid is non-empty, and that null decides the finish below.
        String wxAppId = "";
        if (configBean != null) {
            if (!TextUtils.isEmpty(configBean.getWxid())) {
                if (configBean.getWxid().length() > 0) {
                    wxAppId = configBean.getWxid();
                    // The API object is kept in a field so that onNewIntent can reuse it for later
                    // intents.
                    api = WXAPIFactory.createWXAPI(this, wxAppId);
                    api.handleIntent(getIntent(), this);
                }
            }
        }
        if (api == null) {
            // Without an app id no answer can be read, so the empty screen closes.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("coyc", "onPayFinish, errCode = " + baseResp.errCode);
        // Answers of other types are ignored, and the activity stays open for them.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the SDK's success code; every other value, including a cancel, counts
            // as a failed payment.
            if (baseResp.errCode == 0) {
                ToastUtils.showShortToast("支付成功");
                updataVip();
            } else {
                ToastUtils.showShortToast("支付失败");
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        if (api != null)
            api.handleIntent(intent, this);
    }

    /**
     * Returns the same layout that onCreate sets with setContentView.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
