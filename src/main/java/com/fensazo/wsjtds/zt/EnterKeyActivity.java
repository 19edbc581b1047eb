/*
 * Redeems an activation key typed by the user. Tapping done sends the code with cdkeyAct; on
 * success it toasts and calls updateVip1. updateVip1 fetches fresh update data, stores the vip
 * value in Constants and in preferences as JSON, and then closes the screen. Failure and error
 * callbacks of both requests give no feedback.
 */
package com.fensazo.wsjtds.zt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drake.statusbar.StatusBarKt;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;

import okhttp3.Request;
import okhttp3.Response;

public class EnterKeyActivity extends BaseActivity {

    @BindView(R.id.et_key_code)
    EditText etKeyCode;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns, so toolbar must already be assigned inside that call
        // for the status-bar styling to apply to it.
        StatusBarKt.immersive(this, toolbar);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.action_back, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.tv_done:
                String code = etKeyCode.getText().toString();
                // Only a zero-length entry is refused with the "please enter the activation code"
                // toast; any other text is sent as typed.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入激活码");
                    return;
                }
                HttpsUtils.cdkeyAct(code, new BaseCallback<BaseActivationBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, BaseActivationBean baseActivationBean) {
                        // Needs a non-null response with the success flag; otherwise only a
                        // non-empty server message is shown.
                        if (baseActivationBean != null && baseActivationBean.isIssucc()) {
                            //成功
                            ToastUtils.showShortToast("激活成功");
                            // The screen stays open after this toast unless updateVip1 also
                            // succeeds, because only that callback calls finish.
                            updateVip1();
                        } else if (baseActivationBean != null && !CommonUtils.isEmpty(baseActivationBean.getMsg())) {
                            ToastUtils.showShortToast(baseActivationBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enter_key;
    }

    /**
     * Asks the server for current update data and applies the vip part of it.
     */
    protected void updateVip1() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null && updateBean.getIssucc()) {
                    // Sets both the static fields and the "app_vip" preference. The rest of the
                    // running process sees the new value at once, and the serialized copy is kept
                    // in preferences.
                    Constants.vip = updateBean.getVip();
                    Constants.updateBean = updateBean;
                    Gson gson = new Gson();
                    SpUtils.getInstance().putString("app_vip", gson.toJson(updateBean.getVip()));
                    // Closing only here means a failed or rejected update leaves the user on the
                    // key screen.
                    finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


}
