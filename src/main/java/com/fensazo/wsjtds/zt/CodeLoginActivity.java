/*
 * Drives the login screen: a phone number plus SMS code login through HttpUtils, a WeChat login
 * handed to AppLoginUtils, and a logged-in view with a logout button. initView wires the widgets
 * and the agreement checkbox, then initActivity picks which login panels and switch links show
 * from two flags read through AppLoginUtils. A code request stores the returned key in mCode and
 * starts a countdown on the code button; a code login needs the agreement ticked, both fields
 * filled and that key. Both login routes end in onLoginSuccess, which saves the phone number to
 * SpUtils and closes the screen. onResume shows the account name whenever Utils reports a user id.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.utils.AppLoginUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 验证码登录
 */
public class CodeLoginActivity extends BaseActivity {
    TextView mTitleText;
    EditText mCodeEdit;//验证码
    EditText mTelEdit;//电话号码
    TextView mCodeText;//获取验证码

    TextView mConcealAgreementTv;
    TextView mUserAgreementTv;
    View mAgreementLLv;
    ImageView mAgreementIv;
    TextView mAgreementTv;

    @BindView(R.id.wx_login_llv)
    View mWXLoginLLV;//微信登录
    @BindView(R.id.phone_login_ll)
    View mPhoneLoginLLV;
    @BindView(R.id.wx_login_switch_tv)
    View mWXSwitchV;
    @BindView(R.id.phone_login_switch_tv)
    View mPhoneSwitchV;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;//昵称 或 用户名称

    LinearLayout ll_yzm;
    private PressedTextView tv_login, tuichu;
    private TimeCount mTimeCount;
    String tel;
    @BindView(R.id.agreement_llv)
    View agreement_llv;//登录协议
    TextView dongtaima;//登录类型描述 登录|手机动态码登录
    @BindView(R.id.dongtaima2)
    TextView dongtaima2;


    /**
     * Key returned by a successful code request and sent with the typed code at login; login is
     * refused while it is empty, so a code must first be requested in this screen instance.
     */
    private String mCode;//验证码的key
    private AppLoginUtils mAppLoginUtils;
    /**
     * Mirrors the checkbox: code login is blocked while false, and every change is passed on to
     * AppLoginUtils.
     */
    private boolean mIsAgreement = false;//服务协议默认不勾选

    @Override
    protected int getLayoutID() {

        return R.layout.activity_code_login;
    }

    @Override
    protected void initView()
    {
        // Created before anything else because the listeners below and initActivity all use it.
        mAppLoginUtils=new AppLoginUtils(this);
        mTitleText=findViewById(R.id.title);
        mTelEdit=findViewById(R.id.et_tel);
        mCodeEdit=findViewById(R.id.et_code);
        dongtaima=findViewById(R.id.dongtaima);
        mCodeText=findViewById(R.id.tv_code);
        ll_yzm=findViewById(R.id.ll_yzm);
        // The code button, back icon, login and logout buttons all share onClick, which dispatches
        // on the view id.
        mCodeText.setOnClickListener(this::onClick);
        findViewById(R.id.backIcon).setOnClickListener(this::onClick);
         tv_login=findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this::onClick);
         tuichu=findViewById(R.id.tuichu);
        tuichu.setOnClickListener(this::onClick);
        mTitleText.setText("登录");

        mAgreementLLv=findViewById(R.id.agreement_llv);
        mAgreementIv=findViewById(R.id.agreement_iv);
        mAgreementTv=findViewById(R.id.agreement_tv);
        mUserAgreementTv=findViewById(R.id.user_agreement_tv);
        mConcealAgreementTv=findViewById(R.id.conceal_agreement_tv);
        //服务协议默认不勾选
        mIsAgreement=false;
        mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);

        mAgreementIv.setOnClickListener(v->onAgreementClicked());

        mAgreementTv.setOnClickListener(v->onAgreementClicked());

        // Both agreement links open BrowserActivity with the page address under the "url" extra
        // and the page title under "title".
        mUserAgreementTv.setOnClickListener(v -> {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("url", AgreementDialog.getUserAgreement(this));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        mConcealAgreementTv.setOnClickListener(v -> {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("url", AgreementDialog.getPrivacy(this));
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });

        // AppLoginUtils runs this after its own login succeeds; the number is read back from
        // SpUtils rather than passed in, so it is empty when none was stored.
        mAppLoginUtils.setLoginSuccessRunnable(() -> {
            Log.i("mAppLoginUtils","setLoginSuccessRunnable");
            onLoginSuccess(SpUtils.getInstance().getString("phone_number",""));
        });

        // Must run after mAppLoginUtils exists, since it reads the login flags from it.
        initActivity();
    }

    @Override
    protected void initData() {

    }

    /**
     * Flips the flag and its icon together, then forwards the new value to AppLoginUtils so both
     * login routes share one agreement state.
     */
    private void onAgreementClicked() {
        if (mIsAgreement) {
            mIsAgreement =false;
            mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
        } else {
            mIsAgreement =true;
            mAgreementIv.setImageResource(R.mipmap.login_select_agreement);
        }

        if (null!=mAppLoginUtils) {
            mAppLoginUtils.setAgreementChecked(mIsAgreement );
        }
    }

    /**
     * Shared end of both login routes: stores the number under USER_NAME and "phone_number" and
     * sets the "user_name" flag before switching the widgets to the logged-in look and closing the
     * screen.
     */
    private void onLoginSuccess(String phoneNumber) {
        SpUtils.getInstance().putString(USER_NAME, phoneNumber);
        SpUtils.getInstance().putBoolean("user_name", true);
        SpUtils.getInstance().putString("phone_number",phoneNumber);
        ToastUtils.showShortToast("登录成功");
        mTelEdit.setVisibility(View.GONE);
        ll_yzm.setVisibility(View.GONE);
        tv_login.setVisibility(View.GONE);
        dongtaima.setText(phoneNumber);
        tuichu.setVisibility(View.VISIBLE);
        mWXLoginLLV.setVisibility(View.GONE);
        finish();
    }

    private void initActivity() {
        boolean m_anzhuo=mAppLoginUtils.isSwtOpen("M4153868");
        boolean m_huawei=mAppLoginUtils.isSwtOpen("M4153869");
        if (TextUtils.isEmpty("")||TextUtils.isEmpty("")){
            m_huawei=true;
            m_anzhuo=false;
        }
        // Hiding all four first lets each branch below turn on only what it needs; if both flags
        // are false, no panel or switch link stays visible.
        mWXLoginLLV.setVisibility(View.GONE);
        mPhoneLoginLLV.setVisibility(View.GONE);
        mWXSwitchV.setVisibility(View.GONE);
        mPhoneSwitchV.setVisibility(View.GONE);

        // Both flags true shows the WeChat panel plus a link to phone login, m_anzhuo alone shows
        // only the WeChat panel, and m_huawei alone shows only the phone panel.
        if (m_anzhuo&&m_huawei) {
            mWXLoginLLV.setVisibility(View.VISIBLE);
            mPhoneLoginLLV.setVisibility(View.GONE);
            mPhoneSwitchV.setVisibility(View.VISIBLE);
        } else if (m_anzhuo) {
            mWXLoginLLV.setVisibility(View.VISIBLE);
            mPhoneLoginLLV.setVisibility(View.GONE);
            mPhoneSwitchV.setVisibility(View.GONE);
        } else if (m_huawei) {
            mPhoneLoginLLV.setVisibility(View.VISIBLE);
            mWXSwitchV.setVisibility(View.GONE);
        }


        //切换到微信登录
        boolean phoneLoginOpen = m_huawei;
        // The lambdas capture copies of the flags because m_huawei and m_anzhuo are reassigned
        // above and so are not effectively final; each link swaps the panels and shows the
        // opposite link only when that route is open.
        mWXSwitchV.setOnClickListener(v -> {
            mWXLoginLLV.setVisibility(View.VISIBLE);
            mPhoneLoginLLV.setVisibility(View.GONE);
            mWXSwitchV.setVisibility(View.GONE);
            if (phoneLoginOpen)
            mPhoneSwitchV.setVisibility(View.VISIBLE);


        });
        //切换到手机号登录
        boolean wxLoginOpen = m_anzhuo;
        mPhoneSwitchV.setOnClickListener(v -> {
            mPhoneLoginLLV.setVisibility(View.VISIBLE);
            mWXLoginLLV.setVisibility(View.GONE);
            mPhoneSwitchV.setVisibility(View.GONE);
            if (wxLoginOpen)
            mWXSwitchV.setVisibility(View.VISIBLE);

        });

        // Tapping the WeChat panel starts the WeChat login; success comes back through the
        // runnable set in initView.
        mWXLoginLLV.setOnClickListener(v -> {
            if (null!=mAppLoginUtils) {
                mAppLoginUtils.wxLogin();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: a non-empty user id means someone is logged in, so
        // all login inputs, panels and links are hidden and only the name and logout button
        // remain.
        String userId = Utils.getUserId();
        if (Utils.isNotEmpty(userId)) {
            String phone = SpUtils.getInstance().getString("phone_number");
            mTelEdit.setVisibility(View.GONE);
            ll_yzm.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);
            mWXLoginLLV.setVisibility(View.GONE);
            mPhoneLoginLLV.setVisibility(View.GONE);
            mWXSwitchV.setVisibility(View.GONE);
            mPhoneSwitchV.setVisibility(View.GONE);
            mUserNameTv.setVisibility(View.VISIBLE);
            // The name shown is the nickname if there is one, else the stored phone number, else
            // blank.
            String nikeName=AppLoginUtils.getNikeName();
            if (!TextUtils.isEmpty(nikeName)){
                mUserNameTv.setText(nikeName);
            }else if (Utils.isNotEmpty(phone)) {
                // Numbers of at least 10 characters are masked by keeping characters 0 to 2 and
                // everything from index 7, e.g. 12345678901 becomes 123****8901; shorter ones are
                // shown whole.
                if (phone.length() >= 10)
                    mUserNameTv.setText(phone.substring(0, 3) + "****" + phone.substring(7));
                else
                    mUserNameTv.setText(phone);
            }else {
                mUserNameTv.setText("");
            }
            tuichu.setVisibility(View.VISIBLE);
            mAgreementLLv.setVisibility(View.GONE);
        }

    }

    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.tuichu:
                exitLogin();
                break;
            case R.id.tv_code://获取验证码
                // Only an empty number is rejected here; any other text is sent to getVarCode
                // unchanged.
                tel = mTelEdit.getText().toString();
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // A null result or one without issucc counts as failure and shows the same
                        // toast as a network failure.
                        if (result != null && result.isIssucc())
                        {
                            // On success the code button is disabled for 59 seconds with one tick
                            // per second, and the returned key is kept for the login call.
                            mTimeCount = new TimeCount(59 * 1000, 1000);
                            mTimeCount.start();
                            mCodeText.setEnabled(false);
                            mCode = result.getKey();
                            ToastUtils.showShortToast("验证码发送成功");
                        } else
                            {
                            ToastUtils.showShortToast("验证码发送失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("验证码发送失败，请重试");
                    }
                });
                break;
            case R.id.tv_login://登录
                // Checks run in order (agreement, number, code, stored key), and the first one
                // that fails shows its toast and stops the login.
                if (!mIsAgreement)
                {
                    ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
                    return;
                }
                tel = mTelEdit.getText().toString();
                String code = mCodeEdit.getText().toString();
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (Utils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (Utils.isEmpty(mCode)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }

                // Sends the number, the typed code and the stored key; a successful reply passes
                // its tel to onLoginSuccess, a failed one shows the server message only when it
                // has one.
                HttpUtils.getInstance().userCodeLogin(tel, code, mCode, new BaseCallback<LoginInfoBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("网络请求失败");
                    }

                    @Override
                    public void onSuccess(Response response, LoginInfoBean loginInfo) {
                        if (loginInfo != null) {
                            if (loginInfo.isIssucc()) {
                                onLoginSuccess(loginInfo.getData().getTel());

                            } else {
                                if (!TextUtils.isEmpty(loginInfo.getMsg())) {
                                    ToastUtils.showShortToast(loginInfo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("服务器连接失败");
                    }
                });

                break;
        }
    }

    /**
     * Asks for confirmation: cancel only dismisses, while confirm puts the login form back,
     * empties the Utils login info and the SpUtils keys, clears AppLoginUtils data and closes the
     * screen.
     */
    private void exitLogin() {
        int[] id = new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        CenterDialog exitDialog = new CenterDialog(this, R.layout.dialog_exit, id,false);
        exitDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                exitDialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                dongtaima.setText("手机动态码登录");
                mTelEdit.setVisibility(View.VISIBLE);
                ll_yzm.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.VISIBLE);
                tuichu.setVisibility(View.GONE);
                mAgreementLLv.setVisibility(View.VISIBLE);

                // These are the same SpUtils keys that onLoginSuccess writes, so the stored login
                // is emptied along with the Utils login info.
                Utils.setLoginInfo("", "", "");
                SpUtils.getInstance().putString(USER_NAME, "");
                SpUtils.getInstance().putBoolean("user_name", false);
                SpUtils.getInstance().putString("phone_number","");
                exitDialog.dismiss();
                AppLoginUtils.clearData();
                finish();
            }
        });
        exitDialog.show();
        exitDialog.setText(R.id.tv_finish, "取消");
        exitDialog.setText(R.id.tv_continue, "确定");
        exitDialog.setText(R.id.tv_title, "确定要退出账号吗？");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CountDownTimer.cancel does not call onFinish, so it is called directly to reset the
        // button label and re-enable it.
        if(mTimeCount != null)
        {
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    /**
     * Countdown on the code button: onTick shows the remaining whole seconds, e.g. 45600 ms left
     * shows "45s", and onFinish restores the label and re-enables the button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCodeText.setText("获取验证码");
            mCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mCodeText.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
