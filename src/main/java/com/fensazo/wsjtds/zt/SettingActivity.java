/*
 * Settings screen that shows login and membership state, hides menu rows based on cached flags,
 * server switches and two server lookups, and runs sign-out and account deletion. initView and
 * initData hide rows and wire the share and support rows, while onResume recomputes the login
 * label, membership expiry and row visibility. Deletion runs logout1, then onLogout, then either
 * wxLogout2 or logout2 followed by logout3. The network replies are handled by WxLogoutCallback
 * and LogoutCallback, which read and replace the package-visible progressDialog field. mKey
 * carries the verification key from the code request in logout2 to the deletion request in
 * logout3.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.view.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.feedback.tool.HttpHelper;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.util.SwitchUtils;
import com.fensazo.wsjtds.utils.AppLoginUtils;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_jhm)
    LinearLayout ll_jhm;
    @BindView(R.id.ll_tx)
    LinearLayout ll_tx;
    @BindView(R.id.ll_wdjhm)
    LinearLayout ll_wdjhm;
    @BindView(R.id.ll_srjhm)
    LinearLayout ll_srjhm;
    @BindView(R.id.ll_yhq)
    LinearLayout ll_yhq;
    @BindView(R.id.ll_sryam)
    LinearLayout ll_sryam;
    @BindView(R.id.ll_wdyqm)
    LinearLayout ll_wdyqm;
    @BindView(R.id.ll_symx)
    LinearLayout ll_symx;
    @BindView(R.id.ll_txjl)
    LinearLayout ll_txjl;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.tv_vip_daoqi)
    TextView tv_vip_daoqi;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.ll_xieyi)
    View mQQKF;
    /**
     * This field is shared with LogoutCallback, WxLogoutCallback and the code-request callback in
     * logout2, and each of them dismisses a showing dialog before creating or dropping one.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.wx_kefu)
    TextView mWXKEFU;
    @BindView(R.id.ll_wxkf)
    View mWXKF;
    /**
     * This view is shown only while a user id is stored, as set in onResume.
     */
    @BindView(R.id.tcdl_tv)
    View mTCDLTv;
    /**
     * Set on each code request in logout2, which first cancels the previous countdown, and
     * cleared in onDestroy.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mTimeCount != null) {
            // Stops the countdown, resets the code button label and re-enables it, then drops the
            // reference.
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(SettingActivity.this, 0);

        if (SpUtils.getInstance().getBoolean("is_block")) {
            llVip.setVisibility(View.GONE);
        }
        // The lookup runs asynchronously, and its reply may hide ll_jhm after initView returns.
        checkCdkeyUsed();
    }

    @Override
    protected void initData() {
        //分享
        List<Swt> switchs = DataSaveUtils.getInstance().getUpdate().getSwt();
        String shareurl = DataSaveUtils.getInstance().getUpdate().getShare_url();
        if (switchs != null) {
            // The last S4153872 entry in the list decides visibility, and with no such entry the
            // share row keeps its layout visibility. For example, val1 of 1 with an empty share
            // URL hides the row.
            for (Swt swt : switchs) {
                if (swt.getCode().equals("S4153872")) {
                    if (swt.getVal1() == 1 && !TextUtils.isEmpty(shareurl)) {
                        ll_fenxiang.setVisibility(View.VISIBLE);
                    } else {
                        ll_fenxiang.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ll_fenxiang.setVisibility(View.GONE);
        }
        //微信客服
        mWXKF.setVisibility(View.GONE);
        if (switchs != null) {
            for (Swt swt : switchs) {
                if (swt.getCode().equals("S4153876")) {
                    if (swt.getVal1() == 1) {
                        String val2 = swt.getVal2();
                        // The shown and copied text comes from val2 through
                        // CommonUtils.getVal2Str1.
                        String wx = CommonUtils.getVal2Str1(val2);
                        mWXKEFU.setText("微信：" + wx);
                        mWXKF.setVisibility(View.VISIBLE);
                        // The lambda captures wx, so a click copies the value shown when the row
                        // was bound.
                        mWXKF.setOnClickListener(v -> {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(wx);
                            ToastUtils.showShortToast("微信客服联系方式复制成功！");
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label prefers the nickname, then the stored phone number, then the label with no
        // name. For example, an empty nickname and an empty phone give the plain label.
        if (Utils.isNotEmpty(Utils.getUserId())) {
            String phone = SpUtils.getInstance().getString("phone_number");
            String name = AppLoginUtils.getNikeName();
            if (!TextUtils.isEmpty(name)) {
                tvLogin.setText("已登录(" + name + ")");
            } else {
                if (!TextUtils.isEmpty(phone)) {
                    tvLogin.setText("已登录(" + phone + ")");
                } else {
                    tvLogin.setText("已登录");
                }
            }
            mTCDLTv.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setText("账号登录");
            mTCDLTv.setVisibility(View.GONE);
        }
        // The expiry text is replaced only when the cached VIP time is non-empty; otherwise the
        // previous text stays.
        if (DataSaveUtils.getInstance().isVip()) {
            //已开通
            if (Utils.isNotEmpty(DataSaveUtils.getInstance().getVip().getTime())) {
                tv_vip_daoqi.setText(DataSaveUtils.getInstance().getVip().getTime());
            }
        } else {
            tv_vip_daoqi.setText("未开通");
        }
        // Any exception while reading the contract info is swallowed and leaves the QQ row as it
        // was.
        try {
            if (DataSaveUtils.getInstance().getUpdate().getContract() != null) {
                kefu.setText("QQ：" + DataSaveUtils.getInstance().getUpdate().getContract().getNum());
                // Unlike the WeChat row, this handler reads the number again at click time instead
                // of capturing it.
                mQQKF.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(DataSaveUtils.getInstance().getUpdate().getContract().getNum());
                    ToastUtils.showShortToast("QQ客服联系方式复制成功！");
                });
            }
        } catch (Exception e) {

        }
        // These rows are never set visible anywhere in this class, so each resume can hide them
        // but cannot restore them.
        if (!DataSaveUtils.getInstance().isVip()) {
            ll_wdyqm.setVisibility(View.GONE);
            ll_jhm.setVisibility(View.GONE);
            ll_wdjhm.setVisibility(View.GONE);
            ll_tx.setVisibility(View.GONE);
            ll_yhq.setVisibility(View.GONE);
            ll_symx.setVisibility(View.GONE);
            ll_txjl.setVisibility(View.GONE);
        }
        // The cached is_huawei flag picks both the lookup variant and which pair of switch codes
        // controls the rows below. The lookup reply arrives later and may hide ll_sryam after this
        // method has finished.
        if (SpUtils.getInstance().getBoolean("is_huawei", false)) {
            getPromotionCodeInfoHuawei();
        } else {
            getPromotionCodeInfo();
        }

        if (SpUtils.getInstance().getBoolean("is_huawei", false)) {
            // The empty branches make an open switch a no-op, so only a closed one hides rows. The
            // first code of each pair hides ll_yhq, ll_symx, ll_sryam, ll_wdyqm, ll_tx and
            // ll_txjl, and the second hides ll_jhm, ll_srjhm and ll_wdjhm.
            if (SwitchUtils.isOpenSwitch("S4153877", true)) {

            } else {
                ll_yhq.setVisibility(View.GONE);
                ll_symx.setVisibility(View.GONE);
                ll_sryam.setVisibility(View.GONE);
                ll_wdyqm.setVisibility(View.GONE);
                ll_tx.setVisibility(View.GONE);
                ll_txjl.setVisibility(View.GONE);
            }
            if (SwitchUtils.isOpenSwitch("S4153878", true)) {

            } else {
                ll_jhm.setVisibility(View.GONE);
                ll_srjhm.setVisibility(View.GONE);
                ll_wdjhm.setVisibility(View.GONE);
            }
        } else {
            if (SwitchUtils.isOpenSwitch("S4153879", true)) {

            } else {
                ll_yhq.setVisibility(View.GONE);
                ll_symx.setVisibility(View.GONE);
                ll_sryam.setVisibility(View.GONE);
                ll_wdyqm.setVisibility(View.GONE);
                ll_tx.setVisibility(View.GONE);
                ll_txjl.setVisibility(View.GONE);
            }
            if (SwitchUtils.isOpenSwitch("S4153880", true)) {

            } else {
                ll_jhm.setVisibility(View.GONE);
                ll_srjhm.setVisibility(View.GONE);
                ll_wdjhm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife routes the 20 bound ids here, and each has a case below; most just start another
     * activity.
     */
    @OnClick({R.id.ll_help, R.id.ll_vip, R.id.ll_tx, R.id.ll_jhm, R.id.ll_wdjhm, R.id.ll_srjhm, R.id.ll_wdyqm, R.id.ll_yhq, R.id.ll_login, R.id.ll_fenxiang, R.id.ll_sryam, R.id.ll_symx, R.id.ll_mzsm, R.id.ll_txjl, R.id.ll_logout, R.id.ll_yhxy, R.id.ll_yszc, R.id.iv_dis, R.id.ll_yijian, R.id.ll_guanyu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dis:
                finish();
                break;
            case R.id.ll_help:
                Intent intent = new Intent(SettingActivity.this, BrowserActivity.class);
                intent.putExtra("title", "新手帮助");
                intent.putExtra("url", "file:///android_asset/help/02.html");
                startActivity(intent);
                break;
            case R.id.ll_vip:
                startActivity(new Intent(SettingActivity.this, VipActivity.class));
                break;
            case R.id.ll_jhm:
                startActivity(new Intent(SettingActivity.this, ActivationCodeActivity.class));
                break;
            case R.id.ll_yhxy:
                Intent intent2 = new Intent(SettingActivity.this, BrowserActivity.class);
                intent2.putExtra("url", AgreementDialog.getUserAgreement(this));
                intent2.putExtra("title", "用户协议");
                startActivity(intent2);
                break;
            case R.id.ll_yszc:
                Intent intent3 = new Intent(SettingActivity.this, BrowserActivity.class);
                intent3.putExtra("url", AgreementDialog.getPrivacy(this));
                intent3.putExtra("title", "隐私政策");
                startActivity(intent3);
                break;
            case R.id.ll_yijian:
                startActivity(new Intent(SettingActivity.this, FeedbackListActivity.class));
                break;
            case R.id.ll_guanyu:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.ll_wdjhm:
                startActivity(new Intent(SettingActivity.this, OwnKeyActivity.class));
                break;
            case R.id.ll_srjhm:
                startActivity(new Intent(SettingActivity.this, EnterKeyActivity.class));
                break;
            case R.id.ll_symx:
                startActivity(new Intent(SettingActivity.this, IncomeActivity.class));
                break;
            case R.id.ll_sryam:
                startActivity(new Intent(SettingActivity.this, EnterInvitationCodeActivity.class));
                break;
            case R.id.ll_yhq:
                startActivity(new Intent(SettingActivity.this, CouponActivity.class));
                break;
            case R.id.ll_wdyqm:
                startActivity(new Intent(SettingActivity.this, OwnInvitationCodeActivity.class));
                break;
            case R.id.ll_tx:
                startActivity(new Intent(SettingActivity.this, ImmediateWthdrawalActivity.class));
                break;
            case R.id.ll_fenxiang:
                // Shares the cached share URL as text. initData shows this row when that URL is
                // non-empty and its switch is on.
                GTShareUtils.shareText(this, DataSaveUtils.getInstance().getUpdate().getShare_url(), "");
                break;
            case R.id.ll_txjl:
                startActivity(new Intent(SettingActivity.this, WithdrawalsRecordActivity.class));
                break;
            case R.id.ll_mzsm:
                //免责声明
                DisclaimerDialog dialog = new DisclaimerDialog(this);
                dialog.setOnDialogClickListener(new DisclaimerDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean showagain) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_login:
                // Sign-out only clears local state through onLogoutSucees, and this branch sends
                // no request, unlike the ll_logout branch.
                if (Utils.isNotEmpty(Utils.getUserId())) {
                    new AlertDialog.Builder(SettingActivity.this).setTitle("提示").setMessage("是否确认退出登录").setPositiveButton("确认", (dialogInterface, i) -> {
                        Toast.makeText(SettingActivity.this, "退出登录成功", Toast.LENGTH_LONG).show();
                        tvLogin.setText("账号登录");
                        onLogoutSucees();
                    }).setNegativeButton("取消", (dialogInterface, i) -> {
                    }).show();
                } else {
                    startActivity(new Intent(SettingActivity.this, CodeLoginActivity.class));
                }
                break;
            case R.id.ll_logout:
                // Account deletion needs a stored user id, and it starts with the confirmation
                // dialog in logout1.
                if (Utils.isNotEmpty(Utils.getUserId())) {
                    logout1();
                } else {
                    ToastUtils.showShortToast("您还未登录，无需注销");
                }
                break;
        }
    }

    /**
     * Used by sign-out, by phone-code deletion through LogoutCallback and by open-id deletion
     * through WxLogoutCallback. It blanks the login info and the cached name and phone keys, then
     * calls onResume directly so the label, membership text and rows are recomputed at once.
     */
    final void onLogoutSucees() {
        //账号注销成功
        Utils.setLoginInfo("", "", "");
        SpUtils.getInstance().putString(USER_NAME, "");
        SpUtils.getInstance().putBoolean("user_name", false);
        SpUtils.getInstance().putString("phone_number", "");
        AppLoginUtils.clearData();
        tvLogin.setText("账号登录");
        onResume();
    }

    /**
     * Looks up the user's info and hides ll_sryam, the row that opens EnterInvitationCodeActivity,
     * when the reply succeeds with a non-zero pid and switch S4153879 is open. For example, a pid
     * of 0 leaves the row alone. Failures and errors are ignored, and exceptions while reading the
     * data are only printed.
     */
    private void getPromotionCodeInfo() {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean == null)
                    return;
                if (bean.isIssucc()) {
                    try {
                        if (bean.getData() != null && bean.getData().getPid() != 0) {
                            if (SwitchUtils.isOpenSwitch("S4153879", true)) {
                                ll_sryam.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
            }
        });
    }

    /**
     * Unlike getPromotionCodeInfo, this variant skips the isIssucc check and the try/catch, and it
     * tests switch S4153877 instead.
     */
    private void getPromotionCodeInfoHuawei() {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean == null)
                    return;
                if (bean.getData() != null && bean.getData().getPid() != 0) {
                    if (SwitchUtils.isOpenSwitch("S4153877", true)) {
                        ll_sryam.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
            }
        });
    }

    /**
     * Asks the server about key use and hides ll_jhm when the reply code is non-zero or cannot be
     * read. A null bean throws at toString, and a null or non-numeric code throws in parseInt, so
     * all of these cases land in the catch and hide the row. onError shows a toast, and onFailure
     * leaves the row alone.
     */
    private void checkCdkeyUsed() {
        HttpsUtils.cdkeyUsecd(new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                try {
                    if (!TextUtils.isEmpty(bean.toString())) {
                        // For example, code "0" keeps the row, "1" hides it, and "abc" throws and
                        // hides it in the catch.
                        if (Integer.parseInt(bean.getCode()) != 0) {
                            ll_jhm.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ll_jhm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                Toast.makeText(mContext, "网络开小差了~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void logout1() {
        // First confirmation dialog, where only tv_next moves on to onLogout. The isFinishing
        // checks keep dialogs from being shown or dismissed on an activity that is closing.
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.logout_1, new int[]{R.id.tv_cancel, R.id.tv_next}, false);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing())
                    dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                // The next dialog is shown before this one is dismissed.
                onLogout();
                if (!isFinishing())
                    dialog.dismiss();
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    private void onLogout() {
        // A user with a stored open id goes down the open-id route with no code step, and everyone
        // else must confirm a phone number with a verification code.
        if (TextUtils.isEmpty(AppLoginUtils.getOpenId())) {
            logout2();
        } else {
            wxLogout2();
        }
    }

    private void wxLogout2() {
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.logout_3, new int[]{R.id.tv_next, R.id.tv_cancel}, false);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing())
                    dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                // This dialog is not dismissed here, so it stays on screen while WxLogoutCallback
                // handles the request.
                HttpHelper.wxLoginOut(AppLoginUtils.getOpenId(), new WxLogoutCallback(SettingActivity.this));
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    private void logout2() {
        // The stored USER_NAME value is the reference number, and an entered number passes if it
        // contains that value. For example, a stored "123" accepts "123" and also "0123".
        String phone = SpUtils.getInstance().getString(USER_NAME);
        LogoutDialog dialog = new LogoutDialog(mActivity, R.layout.logout_2, new int[]{R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code}, true);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.tv_code) {
                String mPhone = dialog.getEditText(R.id.et_tel);
                if (Utils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!mPhone.contains(phone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                // The countdown starts before the code request, so it runs even when the request
                // fails.
                mTimeCount = new SettingActivity.TimeCount(dialog, 59000, 1000);
                mTimeCount.start();
                HttpUtils.getInstance().getVarCode(mPhone, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage("获取验证码中…");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (bean != null) {
                            if (bean.isIssucc()) {
                                // The code button is disabled only on success, and
                                // TimeCount.onFinish re-enables it. The returned key is saved in
                                // mKey for logout3.
                                dialog.setEnabled(R.id.tv_code, false);
                                //获取验证码成功
                                Toast.makeText(SettingActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                                mKey = bean.getKey();
                            } else {
                                Toast.makeText(SettingActivity.this, "验证码获取失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            } else if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing())
                    dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                String mPhone = dialog.getEditText(R.id.et_tel);
                String code = dialog.getEditText(R.id.et_code);
                if (Utils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!mPhone.contains(phone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }

                if (Utils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // mKey stays empty until a code request succeeds. A key from an earlier success in
                // this activity is still accepted, because nothing here clears it.
                if (Utils.isEmpty(mKey)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                // logout3 gets the values read here. The code dialog is then dismissed, but its
                // countdown keeps running until it ends or onDestroy cancels it.
                logout3(mPhone, code, mKey);
                if (!isFinishing())
                    dialog.dismiss();
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Holds the verification key from the last successful code request; it is assigned only in
     * logout2's reply handler.
     */
    String mKey;

    /**
     * Final confirmation before the phone-code deletion request. LogoutCallback handles the
     * request and its progress dialog and also receives this dialog.
     */
    private void logout3(String phone, String code, String key) {
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.logout_3, new int[]{R.id.tv_next, R.id.tv_cancel}, false);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing())
                    dialog.dismiss();
            } else if (view.getId() == R.id.tv_next) {
                HttpHelper.loginOut(phone, code, key, new LogoutCallback(SettingActivity.this, dialog));
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Drives the code button label of one LogoutDialog. onTick writes the remaining whole seconds,
     * so 12400 ms becomes "12s", and with 59000 ms at 1000 ms ticks the label counts down about a
     * minute. onFinish runs at the end and also from onDestroy.
     */
    class TimeCount extends CountDownTimer {
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog logoutDialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.logoutDialog = logoutDialog;
        }

        @Override
        public void onFinish() {
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            logoutDialog.setText(R.id.tv_code, millisUntilFinished / 1000 + "s");
        }
    }
}
