/*
 * Runs the launch screen. Until the user accepts the agreement, two AgreementDialogs alternate:
 * declining the first shows the second, which can reopen the first or close the screen, and
 * accepting starts the SDK and calls initData. jumpToNext then seeds or refreshes wx, zfb and
 * bank-card data, stores the first two shop users for the chat header once, and records the
 * enabled switches. It also works out from a cached or fetched IP address whether the region is
 * restricted. gotoMainActivity combines VIP status, channel, that region flag and two remote
 * switches into the is_block preference, opens one of two home screens and finishes the splash.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.app.BaseApplication;
import com.fensazo.wsjtds.base.Addresss;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.base.BaseSplashActivity;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.easyphotos.utils.string.StringUtils;
import com.fensazo.wsjtds.model.AppDataModel;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.util.MyHttpUtils;
import com.fensazo.wsjtds.util.SPUtil;
import com.fensazo.wsjtds.util.SwitchUtils;
import com.fensazo.wsjtds.util.UserDataUtils;
import com.fensazo.wsjtds.zt.HuaweiMainActivity;
import com.fensazo.wsjtds.zt.MainNewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * app启动页面
 */

public class SplashActivity extends BaseSplashActivity {

    private ImageView iv_ad_dis;
    /**
     * Channel value read under UMENG_CHANNEL. isHuawei is true when it contains "Huawei", and it
     * decides which remote switch gates the start in gotoMainActivity.
     */
    private String channel;
    private boolean isHuawei;
    /**
     * Agreement dialog and the one shown when it is declined. Each is created on first use and
     * then reused.
     */
    private AgreementDialog mDialog1;
    private AgreementDialog mDialog2;
    /**
     * Copied from BaseActivity.showWebPageByIpAddesss when gotoMainActivity starts. True blocks
     * users who are not VIP.
     */
    private boolean isRestrict = false;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it is in force before any view is
        // created.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(mActivity, getResources().getColor(R.color.splash_title));
        }
        // Defaults to false when it was never stored, so a fresh install shows the agreement
        // first.
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            showDialog1();
        } else {
            UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
            // An update that already carries VIP data goes to getUpdateInfo. Otherwise initData
            // runs, the same as after accepting the agreement.
            if (updateBean != null && updateBean.getVip() != null) {
                getUpdateInfo();
            } else {
                initData();
            }
        }
    }

    private void showDialog1() {
        if (mDialog1 == null) {
            mDialog1 = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    // On this path the SDK is set up only after the user consents, and before
                    // initData.
                    if (getApplication() != null) {
                       BaseApplication.initSDK(getApplication());
                    }
                    initData();
                }

                @Override
                public void onCancel() {
                    showDialog2();
                }
            });
        }
        // Keeps the reused dialog from being shown twice and from showing on a finishing activity.
        if (!mDialog1.isShowing() && !isFinishing()) {
            mDialog1.show();
        }
    }

    private void showDialog2() {
        if (mDialog2 == null) {
            mDialog2 = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Going back to the first dialog gives the user another chance to accept.
                    // Cancelling here closes the splash.
                    showDialog1();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        if (!mDialog2.isShowing() && !isFinishing()) {
            mDialog2.show();
            // Runs on every display and sets the labels and the message for declining.
            mDialog2.setButtonText("关闭软件", "查看协议", false, "十分抱歉喔，若您不同意本软件的《用户协议》和《隐私政策》，将无法使用我们的软件。");
        }
    }

    @Override
    protected void jumpToNext() {
        iv_ad_dis = findViewById(R.id.iv_splash_disad);
        iv_ad_dis.setVisibility(View.GONE);
        // The cached update goes to AppDataModel, and the VIP and update values are copied into
        // static fields of Constants.
        UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
        AppDataModel.getInstance().saveUpdate(updateBean);
        // initDatabase sets isHuawei, which gotoMainActivity reads, so this call must come before
        // it.
        initDatabase();
        initBaseDialogSP();
        Constants.vip = DataSaveUtils.getInstance().getVip();
        Constants.updateBean = DataSaveUtils.getInstance().getUpdate();

        List<Swt> list = DataSaveUtils.getInstance().getSwt();
        // The switch string and the address check happen only when switches exist.
        // gotoMainActivity runs in either case.
        if (list != null && list.size() != 0) {
            StringBuilder is_block = new StringBuilder();
            for (Swt swt : list
            ) {
                // Each switch with val1 of 1 adds its code with "S02" removed, followed by "&".
                // For example, enabled codes S02A and S02B store "A&B&".
                if (swt.getVal1() == 1) {
                    is_block.append(swt.getCode().replace("S02", ""));
                    is_block.append("&");
                }
            }
            SPUtil.put(mContext, "fun_vip_name", is_block.toString());

            String ipAddressJson = SpUtils.getInstance().getString("ip_address", null);
            // A cached address sets the region flag at once, before gotoMainActivity reads it.
            if (!TextUtils.isEmpty(ipAddressJson)) {
                Addresss addresss = MyHttpUtils.getInstance().fromJson(ipAddressJson, Addresss.class);
                showHaveAddressView(addresss);
            } else {
                if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getIp())) {
                    // gotoMainActivity runs right after this returns and does not wait for the
                    // callback. The reply is cached under ip_address, so the next start takes the
                    // cached path.
                    getAddress(DataSaveUtils.getInstance().getIp());
                }
            }
        }

        gotoMainActivity();
    }

    private void initDatabase() {
        // Each init creates default users when none exist and otherwise refreshes the stored ones.
        initWxUserData();
        initZfbUserData();
        initBankCardData();

        channel = CommonUtils.getChannelValue(this, "UMENG_CHANNEL");
        isHuawei = StringUtils.containsString(channel, "Huawei");
        SpUtils.getInstance().putBoolean("is_huawei", isHuawei);
    }

    /**
     * 银行卡数据初始化
     */
    private void initBankCardData() {
        if (!UserDataUtils.hasBankDatas()) {
            UserDataUtils.setBankCards(this);
        } else {
            UserDataUtils.updateBankData();
        }
    }

    /**
     * 支付宝
     */
    private void initZfbUserData() {
        if (!UserDataUtils.hasZfbUsers()) {
            UserDataUtils.setZfbUsers(this);
        } else {
            UserDataUtils.updateZfbUserIcon();
        }
    }

    /**
     * 微信
     */
    private void initWxUserData(){
        if (!UserDataUtils.hasWxUsers()){
            UserDataUtils.setWxUsers(this);
        } else {
            UserDataUtils.updateWxUserIcon();
        }
    }

    /**
     * 首页聊天顶部信息初始化
     */
    private void initBaseDialogSP() {
        // Runs once per install. The flag is set only after the header data has been written.
        boolean isInitDialogSP = (boolean) SPUtil.get(mContext, "is_init_dialog_sp_new", false);
        if (!isInitDialogSP) {
            List<ShopUserBean> queryUserBeans = SQLdaoManager.queryAllShopUser();

            // Needs at least two shop users. With fewer, nothing is stored and the flag stays
            // false, so the step is retried on the next start.
            if (queryUserBeans.size() > 1) {
                SPUtil.put(mContext, "person_1_id", queryUserBeans.get(0).get_id());
                SPUtil.put(mContext, "person_1_n", queryUserBeans.get(0).getName());
                SPUtil.put(mContext, "person_1_i", queryUserBeans.get(0).getImage());
                SPUtil.put(mContext, "person_2_id", queryUserBeans.get(1).get_id());
                SPUtil.put(mContext, "person_2_n", queryUserBeans.get(1).getName());
                SPUtil.put(mContext, "person_2_i", queryUserBeans.get(1).getImage());
                SPUtil.put(mContext, "person_chat_b", "");
                // The group id is the first user's id, and the chat background starts empty.
                SPUtil.put(mContext, "person_group", queryUserBeans.get(0).get_id());
                SPUtil.put(mContext, "is_init_dialog_sp_new", true);
            }
        }
    }


    // 跳主页
    private void gotoMainActivity() {
        // 判断 ip 是否为功能限制城市 true：为限制城市  false：不为限制城市
        isRestrict = BaseActivity.showWebPageByIpAddesss;
        // VIP users are never blocked. For other users, Huawei channel builds are gated by
        // S4153873 and all other builds by S4153874, whatever the inline comments say. isRestrict,
        // set by showHaveAddressView from the cached address and the update's regions, blocks
        // both. A blocked start opens HuaweiMainActivity, otherwise MainNewActivity. Either way
        // the splash finishes so it leaves the back stack.
        if (DataSaveUtils.getInstance().isVip()) {//判断是否vip用户
            SpUtils.getInstance().putBoolean("is_block", false);
        } else if ((!isRestrict && SwitchUtils.isOpenSwitch("S4153873", true)) || !isHuawei) {//渠道不为华为包的开关检查
            if ((!isRestrict && SwitchUtils.isOpenSwitch("S4153874", true)) || isHuawei) {//华为包的开关检查
                SpUtils.getInstance().putBoolean("is_block", false);
            } else {
                SpUtils.getInstance().putBoolean("is_block", true);
            }
        } else {
            SpUtils.getInstance().putBoolean("is_block", true);
        }
        // The decision is stored first and then read back to choose the screen, so the preference
        // and the navigation always agree.
        if (SpUtils.getInstance().getBoolean("is_block")) {
            startActivity(new Intent(this, HuaweiMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainNewActivity.class));
            finish();
        }
    }

    public void getAddress(String ip) {
        Map<String, String> parms = new HashMap<>();
        // Sends the app key and the IP to the location endpoint. Only a successful reply has any
        // effect.
        parms.put("appkey", "YOUR_JISUAPI_APPKEY");
        parms.put("ip", ip);
        MyHttpUtils.getInstance().post("https://api.jisuapi.com/ip/location", parms, new BaseCallback<Addresss>() {

            @Override
            public void onRequestBefore() {

            }

            // Failures are ignored. Nothing is cached, so a later start tries the lookup again.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, Addresss addresss) {
                String json = MyHttpUtils.getInstance().toJson(addresss);
                SpUtils.getInstance().putString("ip_address", json);
                showHaveAddressView(addresss);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void showHaveAddressView(Addresss addresss) {
        //判断是否显示网页
        boolean isRestricted = CommonUtils.isShowWebPageByIpAddesss(addresss, DataSaveUtils.getInstance().getUpdate().getRegion(), this);
        // Writes the static flag that gotoMainActivity copies into isRestrict.
        BaseActivity.showWebPageByIpAddesss = isRestricted;
    }

}
