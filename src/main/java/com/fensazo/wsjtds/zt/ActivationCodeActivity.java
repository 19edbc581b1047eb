/*
 * Lets the user buy activation keys: it loads the goods list, preselects the first good, lets a
 * row tap change the selection, and starts a WeChat or Alipay payment for the selected good's id.
 * It also shows how many keys were bought and how many are unused, fetching both counts on open
 * and again after PaySuccess. The selected good's id lives in gid, which the load callback, the
 * row listener and the click handler all share.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.ActivationAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ActivationCodeActivity extends BaseActivity implements View.OnClickListener, BaseActivity.PaysuccessListener {

    private RecyclerView recycler_view;
    private TextView yonghu, tvBoughtKey, tvUnusedKey;
    private ProgressDialog dialog;
    private List<CdkeyGoods> cdkeyGoods;
    private TextView wx_pay;
    /**
     * -1 means no good is selected yet; both pay buttons refuse to start while it holds, for
     * example when the goods request failed or did not succeed.
     */
    private int gid = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_purchase_key;
    }

    @Override
    protected void initView() {

        initStatuBar(R.color.yqm_title);

        findViewById(R.id.action_back).setOnClickListener(view -> finish());

        wx_pay = findViewById(R.id.tv_wechat);


        tvBoughtKey = findViewById(R.id.tv_bought_key);
        tvUnusedKey = findViewById(R.id.tv_unused_key);


        recycler_view = findViewById(R.id.rv_key);
        // Both pay buttons go to this activity's onClick, which checks gid first.
        wx_pay.setOnClickListener(this);

        findViewById(R.id.tv_alipay).setOnClickListener(this);


    }

    @Override
    protected void initData() {

        // The progress dialog is created before the request so onRequestBefore can show it and
        // each outcome callback can dismiss it.
        dialog = new ProgressDialog(mContext);
        // Passes this activity as the PaysuccessListener, whose PaySuccess below fetches both key
        // counts again.
        setPayListener(this);

        HttpsUtils.cdkeyGoods(new BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                Log.e("TAGxx", "222222222222");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CdkeyGoods>> listBaseActivationDataBean) {
                dialog.dismiss();
                // Only a non-null, successful response fills the list; a failed one shows its
                // message when it has one and changes nothing else, so gid stays as it was.
                if (listBaseActivationDataBean != null && listBaseActivationDataBean.isIssucc()) {
                    Log.e("TAGxx", listBaseActivationDataBean.toString());
                    cdkeyGoods = listBaseActivationDataBean.getData();

                    Log.e("TAGxx", cdkeyGoods.toString());

                    // The first good is the default selection: its id becomes gid and its pw
                    // decides whether the WeChat button shows.
                    gid = (cdkeyGoods.get(0).getId());

                    showWx(cdkeyGoods.get(0));


                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivationCodeActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_view.setLayoutManager(layoutManager);
                    // The adapter gets the list and the RecyclerView in its constructor, and
                    // replaceData then loads the same list.
                    ActivationAdapter activationAdapter = new ActivationAdapter(R.layout.item_buy_key, cdkeyGoods, recycler_view);
                    activationAdapter.replaceData(cdkeyGoods);
                    recycler_view.setAdapter(activationAdapter);
                    // The listener is set through a static method on the adapter. A row tap only
                    // selects the good; tv_alipay and tv_wechat start the payment.
                    ActivationAdapter.setOnNewClick(goods -> {
                        // Each row tap replaces gid and reapplies the WeChat visibility for the
                        // tapped good, so the pay buttons act on the last tapped row.
                        gid = goods.getId();
                        Log.d("日志", "ActivationCodeActivity.177: gdi: " + gid);
                        showWx(goods);
                    });
                } else if (listBaseActivationDataBean != null && !CommonUtils.isEmpty(listBaseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(listBaseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
                Log.e("TAGxx", "请求失败");

            }
        });


        // Fetches the bought count (state 0) and the unused count (state 1); each response updates
        // only its own label.
        getKeysInfo(0);

        getKeysInfo(1);

    }

    /**
     * The WeChat button shows when the selected good's pw contains "1".
     */
    private void showWx(CdkeyGoods goods) {
        if (goods.getPw().contains("1")) {
            wx_pay.setVisibility(View.VISIBLE);
        } else {
            wx_pay.setVisibility(View.GONE);
        }
    }

    /**
     * A state of 0 fills the bought-key label and 1 fills the unused-key label; other states are
     * fetched but ignored. The label shows the list size followed by "个", for example three items
     * give "3个"; a success without a list counts none.
     */
    public void getKeysInfo(final int state) {
        HttpsUtils.cdkeyCditem(state, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failures only show a toast; the label keeps its previous text.
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> listBaseActivationDataBean) {

                if (listBaseActivationDataBean != null && listBaseActivationDataBean.isIssucc()) {
                    if (state == 1) {
                        tvUnusedKey.setText((listBaseActivationDataBean.getData() == null ? 0 : listBaseActivationDataBean.getData().size()) + "个");

                    } else if (state == 0) {
                        tvBoughtKey.setText((listBaseActivationDataBean.getData() == null ? 0 : listBaseActivationDataBean.getData().size()) + "个");

                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }

    @Override
    public void PaySuccess() {

        getKeysInfo(0);

        getKeysInfo(1);

    }

    @Override
    public void PayFail(String code) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                // Both buttons share the same guard and differ only in which pay method receives
                // gid.
                if (gid == -1) {
                    Toast.makeText(mContext,"支付信息获取失败，请重试",Toast.LENGTH_SHORT).show();

                } else {
                    wxPayAC(gid);
                }

                break;
            case R.id.tv_alipay:
                if (gid == -1) {
                    Toast.makeText(mContext,"支付信息获取失败，请重试",Toast.LENGTH_SHORT).show();

                } else {
                    Log.d("日志", "ActivationCodeActivity.177: gdi: " + gid);
                    payAC(gid);
                }
                break;
        }
    }
}
