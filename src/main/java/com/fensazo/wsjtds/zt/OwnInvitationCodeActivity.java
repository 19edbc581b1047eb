/*
 * Shows a promoter's referral code, balance and cumulative withdrawal, with links to income,
 * withdrawal, records, help, rules and service screens. initData shows cached amounts, then always
 * calls getPromotionCodeInfo, which refreshes the screen and the cache. If the server answers with
 * code "0x2001", doUserSave registers with an empty referral code and, on success, fetches again.
 * With isGet true, a fetch that returns data goes on to getCouponItems, which calls
 * doDrpCouponGain once per coupon. The progress dialog is created in initView and used only by
 * getPromotionCodeInfo's callbacks.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.drake.statusbar.StatusBarKt;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.view.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.util.CopyTextKt;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.CouponItems;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OwnInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_cumulative_withdrawal)
    TextView tvCumulativeWithdrawal;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    /**
     * Stays null until initView creates it; getPromotionCodeInfo shows it before the request and
     * dismisses it on every outcome.
     */
    private ProgressDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_own_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarKt.immersive(this, toolbar);
        dialog = new ProgressDialog(mContext);
    }

    @Override
    protected void initData() {
        // The cached JSON lets the two amounts appear at once. The request below refreshes them
        // either way, and tvCode is only filled from that reply.
        String promotionCode = SpUtils.getInstance().getString("Promotion_Code");
        // Both branches pass false, so opening this screen never starts the coupon flow.
        if (TextUtils.isEmpty(promotionCode)) {
            //如果数据为空
            getPromotionCodeInfo(false);
        } else {
            // Concatenating with "" turns whatever getMoney and getAmount return into text.
            DrpUserGetinfo drpUserGetinfo = new Gson().fromJson(promotionCode, DrpUserGetinfo.class);
            tvBalance.setText("" + drpUserGetinfo.getMoney());
            tvCumulativeWithdrawal.setText("" + drpUserGetinfo.getAmount());
            //请求接口更新数据
            getPromotionCodeInfo(false);
        }
    }

    /**
     * One handler serves eight views, switching on the id to finish, start a screen, show the rule
     * dialog or copy the code.
     */
    @OnClick({R.id.action_back, R.id.tv_rule, R.id.tv_copy, R.id.tv_withdrawal, R.id.tv_income, R.id.tv_withdrawals_record, R.id.tv_help_documentation, R.id.tv_wx_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.tv_income:
                //收益
                startActivity(new Intent(OwnInvitationCodeActivity.this, IncomeActivity.class));
                break;
            case R.id.tv_help_documentation:
                //帮助文档
                Intent intent = new Intent(OwnInvitationCodeActivity.this, BrowserActivity.class);
                intent.putExtra("title", "帮助文档");
                intent.putExtra("url", "http://pay.help.example/h5/help/detail-57-454.html");
                startActivity(intent);
                break;
            case R.id.tv_rule:
                // The rule text comes from CommonUtils.penSwtByCodeToVal2 for this code; the
                // dialog's only button just closes it.
                String pen_rule = CommonUtils.penSwtByCodeToVal2("S4153875");
                AlertDialog.Builder builder = new AlertDialog.Builder(OwnInvitationCodeActivity.this);
                builder.setTitle("规则")
                        .setMessage(pen_rule)
                        .setPositiveButton("确定", (dialogInterface, i) -> {

                        })
                        .show();
                //规则
                break;
            // Copies whatever tvCode shows at that moment; before a successful reply that is the
            // layout's initial text.
            case R.id.tv_copy:
                //复制
                CopyTextKt.copyText(OwnInvitationCodeActivity.this, tvCode.getText().toString());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.tv_withdrawal:
                //提现
                startActivity(new Intent(OwnInvitationCodeActivity.this, ImmediateWthdrawalActivity.class));
                break;
            case R.id.tv_withdrawals_record:
                //提现记录
                startActivity(new Intent(OwnInvitationCodeActivity.this, WithdrawalsRecordActivity.class));
                break;
            case R.id.tv_wx_service:
                //微信客服
                startActivity(new Intent(OwnInvitationCodeActivity.this, WeChatServiceActivity.class));
                break;
        }
    }


    /**
     * 请求注册推广员接口
     *
     * @param referral_code 推广码
     */
    private void doUserSave(String referral_code, boolean isGet) {
        // Registers with the given referral code; on success it fetches info again with the same
        // isGet, otherwise it shows the server's msg when non-empty. Failures and errors are
        // ignored.
        HttpsUtils.drpUserSave(referral_code, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> baseActivationDataBean) {
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    getPromotionCodeInfo(isGet);
                } else if (baseActivationDataBean != null && !com.fensazo.wsjtds.add.utils.CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取推广码信息 并且缓存好数据
     */
    private void getPromotionCodeInfo(boolean isGet) {

        // Fetches promoter info and, on a successful reply with data, updates the cache, all three
        // views and, if isGet, the coupons.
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
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> baseActivationDataBean) {
                dialog.dismiss();
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    // A successful reply with no data leaves both the screen and the cache
                    // unchanged.
                    if (baseActivationDataBean.getData() != null) {
                        Gson gson = new Gson();
                        // The cache is written first so the next visit can show the amounts before
                        // the network answers. The code and both amounts are refreshed on screen.
                        SpUtils.getInstance().putString("Promotion_Code", gson.toJson(baseActivationDataBean.getData()));
                        //同步更新数据
                        tvCode.setText(baseActivationDataBean.getData().getRkey());
                        tvBalance.setText(baseActivationDataBean.getData().getMoney() + "");
                        tvCumulativeWithdrawal.setText(baseActivationDataBean.getData().getAmount() + "");
                        // Coupons are fetched only after a successful fetch that carried data and
                        // only when isGet is true.
                        if (isGet) {
                            getCouponItems();
                        }
                    }
                } else {
                    // The code is read only when the bean exists, and TextUtils.isEmpty rules out
                    // null before equals is called.
                    String code = baseActivationDataBean != null ? baseActivationDataBean.getCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        // Passes false, so the fetch that follows a successful registration does
                        // not claim coupons.
                        doUserSave("", false);
                    } else if (baseActivationDataBean != null && !com.fensazo.wsjtds.add.utils.CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                        ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 获取优惠券列表并逐个领取
     */
    private void getCouponItems() {
        // Fetches the coupon list; an empty or null list does nothing, and an unsuccessful reply
        // shows the server's msg when non-empty.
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
                    List<CouponItems> dataBeans = baseActivationDataBean.getData();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        // index counts from 1, so isLast is true only for the final item; three
                        // coupons give calls with false, false, true.
                        int index = 0;
                        for (CouponItems cit : dataBeans) {
                            index++;
                            doDrpCouponGain(cit.getId(), index == dataBeans.size());
                        }
                    }
                } else if (baseActivationDataBean != null && !com.fensazo.wsjtds.add.utils.CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * 领取代金券
     */
    private void doDrpCouponGain(int id, boolean isLast) {
        // Claims one coupon by id; an unsuccessful reply shows the server's msg when non-empty,
        // while failures and errors are ignored.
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
                    if (isLast) {

                    }
                } else if (baseActivationBean != null && !com.fensazo.wsjtds.add.utils.CommonUtils.isEmpty(baseActivationBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationBean.getMsg());

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
