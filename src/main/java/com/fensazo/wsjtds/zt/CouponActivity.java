/*
 * Lists the user's coupons and either returns the tapped one to the caller or opens VipActivity
 * with it. initView sets up the RecyclerView with CouponAdapter and an empty-state view, and reads
 * the "select" extra that picks between the two tap behaviours. initData then loads the list
 * through HttpsUtils with a progress dialog showing, and the reply is sorted by sortCouponList
 * before it replaces the adapter's data.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drake.statusbar.StatusBarKt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.CouponAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.CouponList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CouponActivity extends BaseActivity {
    CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Bound by CouponActivity_ViewBinding; only the back action reaches this handler.
     */
    @OnClick({ R.id.action_back})
    public void onClick(View view) {
        if (view.getId() ==R.id.action_back) {
            finish();
        }
    }

    /**
     * Both views are assigned by CouponActivity_ViewBinding, which fails if either id is missing
     * from the layout.
     */
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    @Override
    protected void initView() {
        StatusBarKt.immersive(this, toolbar);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter(R.layout.item_coupen, new ArrayList<>());
        // The adapter shows this whenever its list is empty, which covers the time before the
        // reply and any failed load.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_coupon_empty, null));
        rvCoupon.setAdapter(adapter);
        // With "select" true the tapped coupon goes back to the caller as the "data" extra with
        // RESULT_OK; otherwise it is passed to VipActivity under the same key.
        boolean isSelect = getIntent().getBooleanExtra("select", false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isSelect) {
                Intent intent = new Intent();
                intent.putExtra("data", (CouponList) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, VipActivity.class);
                intent.putExtra("data", (CouponList) adapter.getItem(position));
                startActivity(intent);
            }

        });
    }

    @Override
    protected void initData() {
        getDrpCouponList();
    }

    //获取优惠券
    private void getDrpCouponList() {
        // Shown in onRequestBefore and dismissed in every outcome callback, so failures and errors
        // also clear it.
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("努力加载中...");
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {
            @Override
            public void onRequestBefore() {
           dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> listBaseActivationDataBean) {
                Log.d("日志", "CouponActivity.99: ");
                dialog.dismiss();
                // Only a successful reply with non-null data replaces the list; a failed reply
                // shows its message when it has one, and network failures only close the dialog.
                if (listBaseActivationDataBean != null && listBaseActivationDataBean.isIssucc()) {
                    if (listBaseActivationDataBean.getData() != null) {
                        List<CouponList> sorted=sortCouponList(listBaseActivationDataBean.getData());
                        Log.d("日志", "CouponActivity.103: 数量"+sorted.size());
                        adapter.replaceData(sorted);
                        Log.d("日志", "CouponActivity.105: ");
                    }

                } else {
                    Log.d("日志", "CouponActivity.109: ");
                    if (listBaseActivationDataBean != null&&!CommonUtils.isEmpty(listBaseActivationDataBean.getMsg())) {
                        ToastUtils.showShortToast(listBaseActivationDataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }

    //排序
    private List<CouponList> sortCouponList(List<CouponList> couponLists) {
        // Sorts in place and returns the same list: lower state first; within a state, the later
        // valid time comes first, e.g. o1 valid 100 and o2 valid 200 gives Long.compare(200, 100)
        // = 1, putting o1 after o2. An empty title on either side makes the pair equal, and a
        // valid time that fails to parse puts that coupon after the other.
        Collections.sort(couponLists, (o1, o2) -> {
            if (o1.getState() > o2.getState()) {
                return 1;
            } else if (o1.getState() < o2.getState()) {
                return -1;
            } else {
                if (TextUtils.isEmpty(o1.getTitle())) {
                    return 0;
                }
                if (TextUtils.isEmpty(o2.getTitle())) {
                    return 0;
                }
                long o1Time;
                long o2Time;
                try {
                    o1Time = TimeUtils.parseTimeStamp(o1.getValid());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
                try {
                    o2Time = TimeUtils.parseTimeStamp(o2.getValid());
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
                return Long.compare(o2Time, o1Time);
            }
        });
        return couponLists;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon;
    }
}
