/*
 * Base for the app's screens: fixes the creation order and adds toasts, status-bar colouring and
 * purchases. A purchase goes from order() to a backend order, then to Alipay on a worker thread or
 * to a WeChat request. Failures at any step reach payFail. A confirmed Alipay payment refreshes
 * the VIP state through updataVip, which stores it in Constants and then calls PaySuccess. One
 * optional listener receives both outcomes.
 */
package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.StatusBarUtil;
import com.fensazo.wsjtds.constant.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's screens: sets the layout of getLayoutID(), binds the views, then runs
 * initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Key of the signed-in phone number. "user_name" itself holds the signed-in flag (a boolean).
     */
    protected static final String USER_NAME = "login_user_name";

    /**
     * Set by the splash from the IP location: true when the address lies in a listed region.
     */
    public static boolean showWebPageByIpAddesss;
    public static int vipInt;

    /**
     * Both point at this activity, for code that wants an explicit context or activity reference.
     */
    public Context mContext;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutID());
        // Binding comes after setContentView, so ButterKnife finds the layout's views before
        // initView uses them.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView, so it may rely on views set up there.
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    protected void initStatuBar() {
        initStatuBar(R.color.colorPrimary);
    }

    protected void initStatuBar(int colorRes) {
        StatusBarUtil.setStatusBarColor(this, colorRes);
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void setActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Holds at most one listener; a later setPayListener replaces the earlier one.
     */
    private PaysuccessListener paysuccessListener;

    public interface PaysuccessListener {
        void PaySuccess();

        void PayFail(String code);
    }

    public void setPayListener(PaysuccessListener listener) {
        paysuccessListener = listener;
    }

    /** VIP goods through Alipay. */
    public void pay(int gid, String couponId) {
        order(1, gid, couponId, 2);
    }

    /** VIP goods through WeChat. */
    public void wxPay(int gid, String couponId) {
        order(1, gid, couponId, 1);
    }

    /** Activation-key goods through Alipay. */
    public void payAC(int gid) {
        order(2, gid, "", 2);
    }

    /** Activation-key goods through WeChat. */
    public void wxPayAC(int gid) {
        order(2, gid, "", 1);
    }

    /**
     * type 1 buys VIP goods and 2 buys activation-key goods. pway 1 goes through WeChat and any
     * other value through Alipay. couponId is "" when none applies.
     */
    private void order(int type, int gid, String couponId, int pway) {
        HttpUtils.getInstance().postOrder(type, gid, couponId, pway, new BaseCallback<OdResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Network failure, server error and a refused order all end in payFail with a
                // reason text for the listener.
                payFail("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, OdResultBean bean) {
                // A null answer or one marked unsuccessful stops here, passing on the server's
                // message when there is one.
                if (bean == null || !bean.isIssucc()) {
                    payFail(bean == null ? "下单失败" : bean.getMsg());
                } else if (pway == 1) {
                    wxSend(bean);
                } else {
                    aliPay(bean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                payFail("服务器连接失败");
            }
        });
    }

    /** Alipay answers on a worker thread; the order counts as paid only once the backend says so. */
    private void aliPay(OdResultBean bean) {
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends, which is why it runs off the UI thread.
            Map<String, String> result = new PayTask(this).payV2(bean.getPaystr(), true);
            // Both a status of "9000" and the backend's paid check are required. The second call
            // also runs on this worker thread.
            boolean paid = "9000".equals(result.get("resultStatus")) && HttpUtils.getInstance().isOrderPaid(bean.getOrdno());
            // Toasts and listener calls go back to the UI thread.
            runOnUiThread(() -> {
                if (paid) {
                    showToastShort("支付成功");
                    updataVip();
                } else {
                    // The raw resultStatus, which may be null, becomes the failure code.
                    payFail(result.get("resultStatus"));
                }
            });
        }).start();
    }

    /** WeChat answers through WXPayEntryActivity; here only a failed send is known. */
    private void wxSend(OdResultBean bean) {
        // The app id comes from the order answer, not from the id registered at start-up.
        IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        // The package value is fixed text; every other field is copied unchanged from the order
        // answer.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // A false result means the request could not be handed over and is reported as WeChat
        // missing. A true result only means it was sent.
        if (!api.sendReq(req)) {
            payFail("微信未安装");
        }
    }

    /**
     * Every failure shows the same toast; the code tells the listener which case it was.
     */
    private void payFail(String code) {
        showToastShort("支付失败");
        if (paysuccessListener != null) {
            paysuccessListener.PayFail(code);
        }
    }

    /** Refreshes the update (VIP state) from the backend, then tells the pay listener. */
    public void updataVip() {
        // Also usable on its own to refresh the VIP state.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            // Failures are silent: no toast and no listener call, and Constants keep their old
            // values.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null && updateBean.getIssucc()) {
                    // These are static fields, so every screen that reads Constants sees the new
                    // state.
                    Constants.vip = updateBean.getVip();
                    Constants.updateBean = updateBean;
                    // PaySuccess is called only after the refresh succeeds, so the listener finds
                    // the new VIP state already stored.
                    if (paysuccessListener != null) {
                        paysuccessListener.PaySuccess();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
