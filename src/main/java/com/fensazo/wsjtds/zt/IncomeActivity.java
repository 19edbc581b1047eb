/*
 * Shows the user's income: a total taken from the cached account info, and a paged list of profit
 * records inside a pull-to-refresh layout. initData starts an automatic refresh that loads the
 * first page and reads the "Promotion_Code" cache for the total. If that cache is empty, it
 * fetches the account info; when the server answers with code "0x2001", it calls doUserSave and
 * then fetches again. Paging state lives in page, which is reset or advanced only when a list
 * response arrives.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drake.statusbar.StatusBarKt;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.IncomeAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationDataListBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;
import com.fensazo.wsjtds.zt.bean.UseProfit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class IncomeActivity extends BaseActivity {

    /**
     * These fields are filled and cleared by IncomeActivity_ViewBinding, which assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.tv_income_summation)
    TextView tvIncomeSummation;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    @BindView(R.id.pager)
    SmartRefreshLayout pager;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    IncomeAdapter incomeAdapter;
    private ProgressDialog dialog;
    /**
     * Number of the last page taken into the list. A refresh response resets it to 1, and each
     * load-more response raises it by one.
     */
    private int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarKt.immersive(this, toolbar);
        dialog = new ProgressDialog(this);
        // The adapter starts with an empty list, and only getIncomeData fills it.
        incomeAdapter = new IncomeAdapter(R.layout.item_income, new ArrayList<>());
        rvIncome.setLayoutManager(new LinearLayoutManager(this));
        rvIncome.setAdapter(incomeAdapter);

        // getIncomeData's argument chooses the mode: 0 reloads from page 1 and replaces the list,
        // any other value asks for the next page and appends.
        pager.setOnRefreshListener(refreshLayout ->
                getIncomeData(0));
        pager.setOnLoadMoreListener(refreshLayout ->
                getIncomeData(1));

    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener above, so the first page is requested here,
        // independently of the total loaded below.
        pager.autoRefresh();
        String codeInfoJson = SpUtils.getInstance().getString("Promotion_Code");
        // An empty cache means the account info has not been stored yet, so it is fetched and the
        // total is filled in when the response arrives.
        if (TextUtils.isEmpty(codeInfoJson)) {
            getPromotionCodeInfo(false);
        } else {
            DrpUserGetinfo drpUserGetinfo = new Gson().fromJson(codeInfoJson, DrpUserGetinfo.class);

            // Concatenating with "" turns the stored amount into text. The cached copy is shown as
            // is and is not re-fetched while a cache exists.
            tvIncomeSummation.setText(drpUserGetinfo.getOrder_amount() + "");

        }
    }


    @OnClick({R.id.action_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }

    /**
     * On success, it stores the fresh info under the shared "Promotion_Code" key and shows the
     * total. On code "0x2001", doUserSave runs with an empty invitation code, and a successful
     * save calls back into this method. The pair therefore repeats for as long as the server keeps
     * giving that code after successful saves.
     */
    private void getPromotionCodeInfo(boolean isShowCoupon) {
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
                    if (bean.getData() != null) {
                        Gson gson = new Gson();
                        SpUtils.getInstance().putString("Promotion_Code", gson.toJson(bean.getData()));
                        tvIncomeSummation.setText(bean.getData().getOrder_amount() + "");


                    }
                } else {
                    // bean may be null, so the code is read null-safely before the string
                    // comparison.
                    String code = bean != null ? bean.getCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        doUserSave("", false);
                    } else {
                        if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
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
     * Runs without the dialog, and ignores transport and server errors. Only a returned message is
     * shown to the user.
     */
    private void doUserSave(String invitationCode, boolean isShowCoupon) {
        HttpsUtils.drpUserSave(invitationCode, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean != null && bean.isIssucc()) {
                    getPromotionCodeInfo(isShowCoupon);
                } else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void getIncomeData(int state) {
        // The page to request is computed here. A refresh always asks for page 1; a load-more asks
        // for page + 1, so after a refresh and two load-mores page is 3 and the next load-more
        // asks for page 4. The second argument is always 1.
        HttpsUtils.drpUserProfit(state == 0 ? 1 : page + 1, 1, new BaseCallback<BaseActivationDataListBean<List<UseProfit>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The layout's spinner must be finished with the call matching the gesture that
                // started it, or the refresh or load-more indicator keeps spinning.
                if (state == 0) {
                    pager.finishRefresh();
                } else {
                    pager.finishLoadMore();
                }
                ToastUtils.showShortToast("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataListBean<List<UseProfit>> bean) {
                // page changes when any response arrives, before the success flag or the item
                // count is looked at.
                if (state == 0) {
                    pager.finishRefresh();
                    page = 1;
                } else {
                    pager.finishLoadMore();
                    page++;
                }
                if (bean != null && bean.isIssucc()) {
                    // An empty or missing item list leaves the adapter untouched, so a refresh
                    // that returns nothing keeps the rows already shown.
                    if (bean.getItems() != null && bean.getItems().size() > 0) {
                        if (state == 0) {
                            incomeAdapter.replaceData(bean.getItems());
                        } else {
                            incomeAdapter.addData(bean.getItems());
                        }
                    }
                } else {
                    if (null != bean && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (state == 0) {
                    pager.finishRefresh();
                } else {
                    pager.finishLoadMore();
                }
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }


}
