/*
 * Shows the activation codes the user holds as a list and two counts, all filled from
 * HttpsUtils.cdkeyCditem responses called with argument 0 or 1. initView puts an empty
 * OwnKeyAdapter on the RecyclerView. initData then starts three requests: getBoughtKeyList's
 * argument-0 call fills the list behind a progress dialog, and separate argument-0 and argument-1
 * calls write their list sizes into the two count labels. A tapped row whose getSt() is 1 has its
 * getCd() shared as text, and the buy row opens ActivationCodeActivity.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drake.statusbar.StatusBarKt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.OwnKeyAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 已购激活码
 */
public class OwnKeyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_bought_key)
    TextView tvBoughtKey;
    @BindView(R.id.tv_unused_key)
    TextView tvUnusedKey;
    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    /**
     * Created in initView and replaced-into by getBoughtKeyList's success callback, so initView
     * has to have run before that response arrives; onItemClick reads rows back from it by
     * position.
     */
    OwnKeyAdapter keyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        StatusBarKt.immersive(this,toolbar);

        // The adapter starts with an empty list, so no rows show until the type 0 request in
        // getBoughtKeyList returns.
        keyAdapter = new OwnKeyAdapter(R.layout.item_bought_keys, new ArrayList<CditemBean>());

        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvKey.setAdapter(keyAdapter);
        // Routes row taps to this activity's onItemClick, which is why the class implements the
        // adapter's item-click interface.
        keyAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_own_key;
    }

    @Override
    protected void initData() {

        getBoughtKeyList();

        // The counts come from their own requests, independent of the list load, and nothing here
        // orders the three responses, so either label may update before or after the rows appear.
        HttpsUtils.cdkeyCditem(0, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {


            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> result) {

                // A null result, or one not marked successful, leaves the label as the layout set
                // it and shows no toast.
                if (result != null && result.isIssucc()) {
                    // The count is shown with "个" appended, e.g. three items give "3个"; a
                    // success without a list counts none.
                    tvBoughtKey.setText((result.getData() == null ? 0 : result.getData().size()) + "个");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });

        HttpsUtils.cdkeyCditem(1, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {


            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> result) {

                if (result != null && result.isIssucc()) {
                    // Same rule as the first count: five items give "5个", a successful response
                    // with a null list gives "0个".
                    tvUnusedKey.setText((result.getData() == null ? 0 : result.getData().size()) + "个");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }

        });
    }

    /**
     * A new ProgressDialog is made on each call, shown when the request starts and dismissed in
     * each of the three result callbacks.
     */
    private void getBoughtKeyList() {

        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("努力加载中...");

        HttpsUtils.cdkeyCditem(0, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            // Network and server errors only close the dialog here. The separate count requests in
            // initData toast on their own failures.
            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> result) {

                // Dismissed before the result is checked, so a rejected response still closes the
                // dialog.
                dialog.dismiss();

                if (result != null && result.isIssucc()) {

                    // A successful response without data keeps whatever rows are already shown
                    // instead of clearing them.
                    if (result.getData() != null) {
                        keyAdapter.replaceData(result.getData());
                    }
                } else {
                    // An unsuccessful response shows the server's message only when it is
                    // non-empty; a null result shows nothing at all.
                    if (result != null) {
                        //非空
                        if (!CommonUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showShortToast(result.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The row is looked up by the clicked position in the adapter's current data; rows whose
        // getSt() is anything other than 1 ignore the tap, and shared ones pass getCd() turned
        // into text with an empty third argument.
        if (keyAdapter.getData().get(position).getSt() == 1) {
            //可分享
            //分享
            GTShareUtils.shareText(this, keyAdapter.getData().get(position).getCd() + "", "");
        }
    }

    /**
     * These four ids match the click listeners set up in OwnKeyActivity_ViewBinding; the two count
     * rows reach this switch but run no action.
     */
    @OnClick({R.id.action_back, R.id.ll_buy_key, R.id.ll_bought_key, R.id.ll_unused_key})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;

            case R.id.ll_buy_key:
                //去购买
                startActivity(new Intent(this, ActivationCodeActivity.class));
                break;

            case R.id.ll_bought_key:
                break;

            case R.id.ll_unused_key:
                break;
        }
    }


}
