/*
 * Shows the user's withdrawal balance, cumulative withdrawn amount and a paged, pull-to-refresh
 * list of withdrawal records, with buttons to go back or open the withdrawal screen. initData
 * fills the two totals from user info cached as JSON under "Promotion_Code" in SpUtils. When
 * nothing is cached it fetches that info with getPromotionCodeInfo; on code "0x2001" it registers
 * the user through doUserSave and then fetches again. getDrpPayList loads records ten per page,
 * driven by the refresh layout's listeners, and shares mPage and lists between calls. initData
 * relies on the dialog, adapter and listeners that initView creates.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.fensazo.wsjtds.adapter.WithdrawalAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationDataListBean;
import com.fensazo.wsjtds.zt.bean.DrpPayList;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class WithdrawalsRecordActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_cumulative_withdrawal)
    TextView tvCumulativeWithdrawal;
    @BindView(R.id.rv_withdrawal)
    RecyclerView rvWithdrawal;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    WithdrawalAdapter withdrawalAdapter;
    /**
     * Records gathered across pages: cleared on refresh, appended on load-more, then passed whole
     * to the adapter.
     */
    private List<DrpPayList> lists = new ArrayList();
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only when a
     * page returns items, so an empty page makes the next load-more ask for the same page again.
     */
    private int mPage = 1;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initView() {
        StatusBarKt.immersive(this, toolbar);
        dialog = new ProgressDialog(mContext);
        withdrawalAdapter = new WithdrawalAdapter(R.layout.item_withdrawal, new ArrayList());
        rvWithdrawal.setLayoutManager(new LinearLayoutManager(this));
        rvWithdrawal.setAdapter(withdrawalAdapter);
        // A refresh restarts at page 1 and passes false so the success handler clears lists first.
        // After two loaded pages mPage is 3; a refresh sets it back to 1 and replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage=1;
            getDrpPayList(false,mPage);
        });
        // Load-more asks for the current mPage with true, so its results are appended instead of
        // replacing the list.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getDrpPayList(true,mPage);
        });
    }

    @Override
    protected void initData() {
        //提现码
        String json = SpUtils.getInstance().getString("Promotion_Code");
        // With no cached info the totals stay empty until getPromotionCodeInfo succeeds and fills
        // them.
        if (TextUtils.isEmpty(json)) {
            getPromotionCodeInfo(false);
        } else {
            DrpUserGetinfo drpUserGetinfo = new Gson().fromJson(json, DrpUserGetinfo.class);
            tvBalance.setText(drpUserGetinfo.getMoney() + "");
            tvCumulativeWithdrawal.setText(drpUserGetinfo.getAmount() + "");
        }
        // Triggers the refresh listener set in initView, so the first page of records loads on
        // open.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.action_back, R.id.tv_withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.tv_withdrawal:
                startActivity(new Intent(this, ImmediateWthdrawalActivity.class));
                break;
        }
    }

    /**
     * 提现记录
     */
    private void getDrpPayList(boolean isLoadMore, int page) {
        // Asks for page size 10. The same callback serves both refresh and load-more.
        HttpsUtils.drpPayList(page, 10, new BaseCallback<BaseActivationDataListBean<List<DrpPayList>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished because this callback doesn't know which gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataListBean<List<DrpPayList>> drpPayListBaseActivationDataListBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed or null response leaves lists and mPage unchanged.
                if ((drpPayListBaseActivationDataListBean != null) && (drpPayListBaseActivationDataListBean.isIssucc())) {
                    if (drpPayListBaseActivationDataListBean.getItems() != null) {
                        // With items the page counter moves on. With an empty page the list is
                        // still replaced, which on refresh clears it.
                        if (drpPayListBaseActivationDataListBean.getItems().size() > 0) {
                            mPage++;
                        }
                        if (!isLoadMore) {
                            lists.clear();
                        }
                        lists.addAll(drpPayListBaseActivationDataListBean.getItems());
                        // The adapter gets the whole accumulated list each time, not just the new
                        // page.
                        withdrawalAdapter.replaceData(lists);
                    }
                } else if (drpPayListBaseActivationDataListBean != null && !CommonUtils.isEmpty(drpPayListBaseActivationDataListBean.getMsg())) {
                    ToastUtils.showShortToast(drpPayListBaseActivationDataListBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 获取提现码
     **/
    private void getPromotionCodeInfo(boolean isShowCoupon) {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
                // The dialog shown here is dismissed in each of the three outcome callbacks.
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                dialog.dismiss();
                if ((bean != null) && (bean.isIssucc())) {
                    if (bean.getData() != null) {
                        Gson gson = new Gson();
                        // Caching the JSON lets later visits fill the totals in initData without
                        // this request.
                        SpUtils.getInstance().putString("Promotion_Code", gson.toJson(bean.getData()));
                        tvBalance.setText(bean.getData().getMoney() + "");
                        tvCumulativeWithdrawal.setText(bean.getData().getAmount() + "");
                    }
                } else {
                    // A null bean gives a null code, which the isEmpty check below treats as no
                    // match.
                    String code = bean != null ? bean.getCode() : null;
                    // Only this code leads to doUserSave with an empty referral code. Any other
                    // failure just shows the message.
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        doUserSave("", false);
                    } else {
                        if ((bean != null) && !CommonUtils.isEmpty(bean.getMsg())) {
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
     * 添加分销用户
     **/
    private void doUserSave(String referralCode, boolean isShowCoupon) {
        HttpsUtils.drpUserSave(referralCode, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                // A successful registration fetches the user info again, which then caches it and
                // fills the totals.
                if ((bean != null) && (bean.isIssucc())) {
                    //获取提现码
                    getPromotionCodeInfo(isShowCoupon);
                } else {
                    // Network failures and errors in this request are silently ignored by the
                    // empty callbacks.
                    if ((bean != null) && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
