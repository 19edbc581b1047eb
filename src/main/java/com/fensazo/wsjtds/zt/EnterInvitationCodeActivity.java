/*
 * Lets the user enter a code, binds it to their account and then may claim coupons. Tapping done
 * runs doUserSave, which on success calls getPromotionCodeInfo; that may call getCouponItems,
 * which calls doDrpCouponGain once per returned item. The call for the last item is the one
 * allowed to open the coupon dialog. The progress dialog built in initView is shared state: only
 * the promotion-info request shows and dismisses it.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drake.statusbar.StatusBarKt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.ui.dialog.CenterDialog;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.CouponItems;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class EnterInvitationCodeActivity extends BaseActivity {
    @BindView(R.id.et_key_code)
    EditText etKeyCode;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    /**
     * Created in initView; getPromotionCodeInfo shows it before its request and dismisses it in
     * the failure, success and error callbacks, with no null check.
     */
    private ProgressDialog dialog;
    private CenterDialog couponDiaLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarKt.immersive(this, toolbar);
        // Must run before any tap on done, because the chain that starts there ends up calling
        // dialog.show() on this instance.
        dialog = new ProgressDialog(mContext);
    }

    @Override
    protected void initData() {

    }

    /**
     * Back closes the screen. Done rejects only a zero-length entry with a toast ("please enter
     * the activation code"), so an entry of spaces is still sent.
     */
    @OnClick({R.id.action_back, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.tv_done:
                String keyCode = etKeyCode.getText().toString();
                if (TextUtils.isEmpty(keyCode)) {
                    ToastUtils.showShortToast("请输入激活码");
                    return;
                }
                // True asks the chain to fetch and claim coupons after a successful bind.
                doUserSave(keyCode, true);
                break;
        }
    }

    //绑定邀请码
    private void doUserSave(String code, boolean isShowCoupon) {
        // Failure and error each give a fixed toast. A success response with a false flag shows
        // the server message only when it is non-empty.
        HttpsUtils.drpUserSave(code, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                // The "bound" toast appears right away, without waiting for the promotion-info
                // request started on the line above.
                if (bean != null && bean.isIssucc()) {
                    //成功
                    getPromotionCodeInfo(isShowCoupon);
                    showToastShort("绑定成功");
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    // Server text using the word 推广码 is rewritten to 邀请码 so it matches the term
                    // this screen uses.
                    ToastUtils.showShortToast(bean.getMsg().replace("推广码", "邀请码"));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }

    /**
     * Claims the coupon with the given id. Failure and error are silent; a rejected claim shows
     * its non-empty server message.
     */
    private void doDrpCouponGain(int id, boolean isShowDialog) {
        HttpsUtils.drpCouponGain(id, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean baseActivationBean) {
                if (baseActivationBean != null && baseActivationBean.isIssucc()) {
                    // Only the flagged call opens the dialog and stores "coupons" = true. Earlier
                    // claims in the same batch never touch the preference.
                    if (isShowDialog) {
                        showCouponDialog();
                        SpUtils.getInstance().putBoolean("coupons", true);
                    }
                } else if (baseActivationBean != null && !CommonUtils.isEmpty(baseActivationBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationBean.getMsg());

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Fetches the coupon list and claims every entry; network failure and error are silent.
     */
    private void getCouponItems() {
        HttpsUtils.drpCouponItems(new BaseCallback<BaseActivationDataBean<List<CouponItems>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponItems>> baseActivationDataBean) {
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    List<CouponItems> data = baseActivationDataBean.getData();
                    if (data != null && data.size() > 0) {
                        // The counter passes true only for the final entry. For three items i
                        // becomes 1, 2, 3, so only the third call gets isShowDialog true. An empty
                        // or null list claims nothing.
                        int i = 0;
                        for (CouponItems items : data) {
                            i++;
                            doDrpCouponGain(items.getId(), i == data.size() ? true : false);
                        }
                    }
                } else if (baseActivationDataBean != null && !CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //获取推广码信息，需要时领取优惠券
    private void getPromotionCodeInfo(boolean isShowCoupon) {
        // The dialog is visible only while this request is in flight; each terminal callback
        // dismisses it before anything else runs.
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                dialog.dismiss();
                if (bean != null && bean.isIssucc()) {
                    // Coupons are fetched only when the response carries data and the caller asked
                    // for them.
                    if (bean.getData() != null && isShowCoupon) {
                        getCouponItems();
                    }
                } else {
                    // Response code "0x2001" triggers a rebind with an empty code and isShowCoupon
                    // false. That rebind comes back here on success, and with false no coupons are
                    // ever fetched. Any other failure code shows the server message if it is
                    // non-empty.
                    String code = bean != null ? bean.getCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        doUserSave("", false);
                    } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }

    /*
     * 显示提示对话框
     */
    private void showCouponDialog() {
        // Opens a new fragment under the tag "get_coupon" on each call, so each batch whose last
        // claim succeeds shows one more dialog.
        GetCouponFragment fragment = new GetCouponFragment();
        fragment.show(getSupportFragmentManager(), "get_coupon");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enter_invitation_code;
    }
}
