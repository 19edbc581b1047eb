/*
 * Handles a withdrawal request from the user's promotion balance. initData reads the cached
 * account info (JSON stored under "Promotion_Code") into drpUserGetinfo. onClick checks the typed
 * amount against that info's minimum and balance, then checks the name and account fields, and
 * passes them to doPayAdd. A successful withdrawal chains into getPromotionCodeInfo, which
 * re-fetches the account info, rewrites the cache and finishes with RESULT_OK. One ProgressDialog
 * is shared by both requests: it is shown before each request and dismissed in every callback.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 立即提现
 */
public class ImmediateWthdrawalActivity extends BaseActivity implements View.OnClickListener {
    private TextView determine;
    private TextView tv_title_tetxt;
    /**
     * Parsed once in initData from the cached JSON. onClick reads the minimum and the balance from
     * it, inside the same try as the number parsing, so any exception there ends in the "enter a
     * correct amount" toast.
     */
    private DrpUserGetinfo drpUserGetinfo;
    private EditText account;
    private EditText name;
    private EditText money;

    /**
     * Created in initData, so both network methods rely on initData having run before the button
     * can fire.
     */
    private ProgressDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_immediate_withdrawal;
    }


    @Override
    protected void initView() {
        initStatuBar(R.color.title);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        tv_title_tetxt = findViewById(R.id.tv_title_tetxt);

        money = findViewById(R.id.money);
        name = findViewById(R.id.name);
        account = findViewById(R.id.account);

        determine = findViewById(R.id.determine);
        determine.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        tv_title_tetxt.setText("提现");
        dialog = new ProgressDialog(mContext);
        // The same key is rewritten by getPromotionCodeInfo here and in IncomeActivity with the
        // Gson JSON of a DrpUserGetinfo, so the two screens share this cached copy.
        String strcode = SpUtils.getInstance().getString("Promotion_Code");
        drpUserGetinfo = new Gson().fromJson(strcode, DrpUserGetinfo.class);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.determine:
                // The texts are taken as typed, without trimming. A name made only of spaces
                // passes the isEmpty checks below, while an amount of only spaces fails in
                // parseDouble.
                String sum = money.getText().toString();
                String pay_name = name.getText().toString();
                String pay_account = account.getText().toString();
                if (TextUtils.isEmpty(sum)) {
                    Toast.makeText(mContext, "请填写提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sum)) {
                    Toast.makeText(mContext, "请填写提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Double.parseDouble throws NumberFormatException for text such as "" after
                // trimming or "1,5", and the catch below reports that. Both limits are strict
                // comparisons. For example, with min_pay 10 and money 50, "5" is refused as too
                // small and "60" as more than the balance, while "10" and "50" both pass.
                try {
                    if (Double.parseDouble(sum) <  drpUserGetinfo.getMin_pay()) {
                        Toast.makeText(mContext, "提现金额需大于"+ drpUserGetinfo.getMin_pay(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.parseDouble(sum) > drpUserGetinfo.getMoney()) {
                        Toast.makeText(mContext, "提现金额不足", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }catch (Exception e){
                    Toast.makeText(mContext,"请输入正确的提现金额",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name and account are checked only after the amount is accepted, so each click
                // reports at most the first failing field.
                if (TextUtils.isEmpty(pay_name)) {
                    Toast.makeText(mContext, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pay_account)) {
                    Toast.makeText(mContext, "请填写您的支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount is sent as the string the user typed, for example "10.50", not as the
                // parsed double.
                doPayAdd(sum, pay_name, pay_account);
                break;

        }

    }

    private void doPayAdd(String sum, String pay_name, String pay_account) {
        HttpsUtils.drpPayAdd(sum, 1, pay_name, pay_account, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure and a server error both dismiss the dialog and leave the
                // form filled, so the user can press the button again.
                dialog.dismiss();
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                dialog.dismiss();
                // Only a success flag leads on to the refresh. A failure that carries no message
                // dismisses the dialog silently and keeps the screen open.
                if (bean != null && bean.isIssucc()) {
                    getPromotionCodeInfo(false);
                } else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }

    /**
     * Runs once a withdrawal went through, so the screen closes whatever the refresh of the cached
     * figures gives, and the withdrawal is not sent twice.
     */
    private void getPromotionCodeInfo(boolean isShowCoupon) {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
                // The dialog comes back up for the refresh right after doPayAdd's onSuccess
                // dismissed it.
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                dialog.dismiss();
                // The cache is replaced only when the call succeeded and returned data. Otherwise
                // the old balance stays cached and the next open of this screen still checks
                // against it.
                if (bean != null && bean.isIssucc()) {
                    if (bean.getData() != null) {
                        SpUtils.getInstance().putString("Promotion_Code", new Gson().toJson(bean.getData()));
                    }
                } else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
