/*
 * Shows the membership packages and pays for the selected one, with or without a coupon. initView
 * loads the stored packages in sorted order and selects the first. It picks the best coupon from
 * the saved list while a server request refreshes that list, and tapping a package changes the
 * selection. gds holds the chosen package, couponLists the known coupons and couponList the
 * applied coupon, set either by the automatic choice or by the result from CouponActivity. Each
 * pay button first runs login(), then checks the coupon's threshold against the package price
 * before calling pay or wxPay.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.MemberCentreAdapter;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.app.BaseApplication;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.AppDataSave;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.utils.ActivityUtils;
import com.fensazo.wsjtds.zt.CodeLoginActivity;
import com.fensazo.wsjtds.zt.CouponActivity;
import com.fensazo.wsjtds.zt.bean.CouponList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * vip 页面
 *
 */

public class VipActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.vip_dis)
    ImageView vipDis;
    @BindView(R.id.vip_rv)
    RecyclerView vipRv;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;


    @BindView(R.id.zfb_kaitong)
    LinearLayout zfbKaitong;
    /**
     * wxKaitong is hidden unless showWx accepts the current package.
     */
    @BindView(R.id.wx_kaitong)
    LinearLayout wxKaitong;

    /**
     * 当前选中的gid
     */
    private int gid;
    private MemberCentreAdapter memberCentreAdapter;
    /**
     * Starts empty for the adapter and is replaced by the sorted package list.
     */
    private List<Gds> datas = new ArrayList<>();
    /**
     * Starts as the saved copy, then becomes the server list once doExpired and sortCouponList
     * have run on it.
     */
    private List<CouponList> couponLists;
    /**
     * Coupon for the next payment; null means no coupon. Its threshold is checked again against
     * the price when the user pays.
     */
    private CouponList couponList;
    /**
     * Checked before an asynchronous coupon result replaces couponList. While true, those results
     * are dropped.
     */
    private boolean isLoad = false;
    /**
     * Currently selected package. Every payment uses its gid and price.
     */
    private Gds gds;

    @Override
    protected void initView() {
        // Must run first so the bound views exist before they are configured.
        ButterKnife.bind(this);
        setTitle("会员中心");
        initStatuBar(R.color.themeColor);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        vipRv.setLayoutManager(manager);
        memberCentreAdapter = new MemberCentreAdapter(R.layout.membe_information_item, datas, vipRv);
        vipRv.setAdapter(memberCentreAdapter);
        // Choosing a package toggles the WeChat button, makes it the current selection and
        // re-picks a coupon for its price. Payment starts only from the pay buttons.
        MemberCentreAdapter.setOnNewClick(position -> {

            if (showWx(position)) {
                wxKaitong.setVisibility(View.VISIBLE);
            } else {
                wxKaitong.setVisibility(View.GONE);
            }
            gds = position;
            // A package with no price counts as 0, so only coupons with fill money of 0 or less
            // can be chosen for it.
            getBestCoupon(couponLists, position.getPrice() == null ? 0 : Double.parseDouble(position.getPrice()));

        });


        // Without a cached update or package list the screen stays empty and fetches no coupons.
        if (DataSaveUtils.getInstance().getUpdate() != null && DataSaveUtils.getInstance().getAllGds() != null) {
            List<Gds> users = new ArrayList<>();
            List<Gds> gdsList = DataSaveUtils.getInstance().getAllGds();
            if (gdsList != null && gdsList.size() > 0) {
                users.addAll(gdsList);
            }
            if (users.size() > 0) {
                ActivityUtils.sort(users);//排序
                datas = users;
                // The first package after sorting is the default selection, and the WeChat button
                // is set for it.
                gds = datas.get(0);
                if (showWx(datas.get(0))) {
                    wxKaitong.setVisibility(View.VISIBLE);
                } else {
                    wxKaitong.setVisibility(View.GONE);
                }
                memberCentreAdapter.setNewData(datas);
            }

            Gds position = datas.get(0);
            tv_coupon.setVisibility(View.GONE);
            // The saved coupons give an immediate choice. The server reply below replaces it when
            // it arrives.
            couponLists = AppDataSave.getInstance().getCouponList();
            getBestCoupon(couponLists, position.getPrice() == null ? 0 : Double.parseDouble(position.getPrice()));
            getDrpCouponList(position.getPrice() == null ? 0 : Double.parseDouble(position.getPrice()));//获取服务器优惠券信息列表


            if (!"".equals(Utils.getUserId())) {
                getDrpCouponList(position.getPrice() == null ? 0 : Double.parseDouble(position.getPrice()));//获取服务器优惠券信息列表
            }

        }
    }


    private boolean showWx(Gds position) {
        // Needs a stored WeChat id and a payway string containing "1". For example, payway "2"
        // hides the button even when an id exists.
        if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getWxId())) {
            if (position != null && position.getPayway() != null && position.getPayway().contains("1")) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.vip_dis, R.id.zfb_kaitong, R.id.tv_coupon, R.id.wx_kaitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_dis:
                finish();
                break;
            case R.id.zfb_kaitong:
                // True means the login screen was opened instead, so no payment starts.
                if (login()) {
                    return;
                }
                if (couponList != null) {
                    // The coupon applies only when the price reaches its fill money. For example,
                    // price 30 with fill money 50 fails and the best coupon is picked again.
                    if (Double.parseDouble(gds.getPrice()) >= couponList.getFill_money()) {
                        pay(gds.getGid(), couponList.getId() + "");
                    } else {
                        // Re-picks for the current price and pays at once, with the new coupon if
                        // one fits or with none.
                        getBestCoupon(couponLists, gds.getPrice() == null ? 0 : Double.parseDouble(gds.getPrice()), true, false);
                        showToastLong("优惠券不满足条件，请重新选择优惠券");
                    }
                } else {
                    pay(gds.getGid(), "");
                }
                break;
            case R.id.tv_coupon:
                Intent intent = new Intent(VipActivity.this, CouponActivity.class);
                intent.putExtra("select", true);
                // Request code 151 is the one onActivityResult accepts.
                startActivityForResult(intent, 151);
                break;
            case R.id.wx_kaitong:
                if (login()) {
                    return;
                }
                if (couponList != null) {
                    if (Double.parseDouble(gds.getPrice()) >= couponList.getFill_money()) {
                        wxPay(gds.getGid(), couponList.getId() + "");
                    } else {
                        showToastLong("优惠券不满足条件,不使用优惠券");
                        getBestCoupon(couponLists, gds.getPrice() == null ? 0 : Double.parseDouble(gds.getPrice()), false, true);
                    }
                } else {
                    wxPay(gds.getGid(), "");
                }
                break;
        }
    }


    /**
     * Synchronous version used at payment time. It replaces couponList, updates the label and
     * always ends in a payment. When a coupon is found, zfb chooses pay or wxPay. When none is
     * found or the list is empty, wx chooses.
     */
    private void getBestCoupon(List<CouponList> lists, double pice, boolean zfb, boolean wx) {
        if (lists != null && lists.size() > 0) {
            tv_coupon.setVisibility(View.VISIBLE);
            couponList = getOptimalCouponList(lists, pice);
            showView();
            if (couponList != null) {
                if (zfb) {
                    pay(gds.getGid(), couponList.getId() + "");
                } else {
                    wxPay(gds.getGid(), couponList.getId() + "");
                }
                return;
            }

        } else {
            tv_coupon.setVisibility(View.GONE);
            couponList = null;

        }
        // Reached when the list is empty or no coupon fits, so the payment goes ahead without a
        // coupon.
        if (wx) {
            wxPay(gds.getGid(), "");
        } else {
            pay(gds.getGid(), "");
        }

    }


    /**
     * The label is shown only if at least one coupon has state 1. The best coupon is computed on a
     * worker thread and applied on the UI thread, only while isLoad is false. If none is found,
     * the selection is cleared.
     */
    private void getBestCoupon(List<CouponList> lists, double pice) {
        if (lists != null && lists.size() > 0) {
            tv_coupon.setVisibility(View.GONE);
            for (CouponList couponList : lists) {
                if (couponList.getState() == 1) {
                    tv_coupon.setVisibility(View.VISIBLE);
                    break;
                }
            }
            new Thread(() -> {
                CouponList bestCoupon = getOptimalCouponList(lists, pice);
                runOnUiThread(() -> {
                    if (!isLoad) {
                        couponList = bestCoupon;
                        showView();
                    }
                });
            }).start();
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

    }

    private void showView() {
        // The null branch changes only the text, so the label keeps its current visibility.
        if (couponList == null) {
            tv_coupon.setText("不使用优惠券");
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            String give_money;
            // A coupon with fill money 0 shows only its discount. Otherwise the label shows both
            // numbers, for example 满50减10 for fill money 50 and reduce money 10.
            if (couponList.getFill_money() == 0) {
                give_money = "优惠金额" + couponList.getReduce_money();
            } else {
                give_money = "满" + couponList.getFill_money() + "减" + couponList.getReduce_money();
            }
            tv_coupon.setText(give_money);
        }
    }


    /**
     * 获取最优惠的优惠券(可使用)
     */
    private CouponList getOptimalCouponList(List<CouponList> lists, double pice) {
        CouponList couponList = null;
        for (CouponList couponList1 : lists
        ) {
            // Only state 1 coupons whose fill money is at or below the price, and whose valid time
            // is still in the future, can be chosen.
            if (couponList1.getState() == 1 && couponList1.getFill_money() <= pice) {
                try {
                    long valid = TimeUtils.parseTimeStamp(couponList1.getValid());
                    if (TimeUtils.now() < valid) {
                        if (couponList == null) {
                            couponList = couponList1;
                        } else if (couponList.getReduce_money() <= couponList1.getReduce_money()) {
                            couponList = couponList1;
                        }
                    }
                } catch (ParseException e) {
                    // A coupon whose valid time cannot be parsed is skipped.
                    e.printStackTrace();
                }
            }
        }
        return couponList;
    }


    /**
     * 获取服务器优惠券列表
     */
    private void getDrpCouponList(double pice) {
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> beans) {

                if (beans != null && beans.isIssucc()) {
                    if (beans.getData() != null) {
                        // Expired coupons are marked first so that sorting and saving see their
                        // final state. The saved list becomes the starting data the next time the
                        // screen opens.
                        couponLists = beans.getData();
                        doExpired(couponLists);
                        sortCouponList(couponLists);
                        AppDataSave.getInstance().saveCouponList(couponLists);

                        if (!isLoad) {
                            // Uses the price passed when the request was made, not a later
                            // selection.
                            getBestCoupon(beans.getData(), pice);
                        }
                    }

                } else {
                    // A reply that is not a success shows the server's message.
                    showToastLong(beans.getMsg());
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void sortCouponList(List<CouponList> couponLists) {
        Collections.sort(couponLists, (o1, o2) -> {
            // Ascending state puts state 1 before state 3 (expired). Within the same state, the
            // larger reduction comes first.
            if (o1.getState() > o2.getState()) {
                return 1;
            } else if (o1.getState() < o2.getState()) {
                return -1;
            } else {
                // A coupon with an empty title compares as equal to any coupon with the same
                // state.
                if (TextUtils.isEmpty(o1.getTitle())) {
                    return 0;
                }
                if (TextUtils.isEmpty(o2.getTitle())) {
                    return 0;
                }
                if (o1.getReduce_money() < o2.getReduce_money()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

    }

    /**
     * 优惠券到期判定
     */
    private void doExpired(List<CouponList> lists) {
        // One timestamp is used for the whole list, so every coupon is judged against the same
        // moment.
        long now = TimeUtils.now();
        for (CouponList couponList1 : lists
        ) {
            if (couponList1.getState() == 1) {
                try {
                    long valid1 = TimeUtils.parseTimeStamp(couponList1.getValid());
                    // A state 1 coupon whose valid time has passed becomes state 3, which the
                    // best-coupon search ignores.
                    if (valid1 < now) {
                        couponList1.setState(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unreadable valid time is also treated as expired.
                    couponList1.setState(3);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the current coupon unchanged. The threshold of the chosen
        // coupon is checked only at payment time.
        if (resultCode == RESULT_OK && requestCode == 151) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The chosen coupon arrives as the "data" extra. A result with no intent clears
                // the selection.
                couponList = (CouponList) bundle.get("data");
            } else {
                couponList = null;
            }
            showView();
        }

    }

    @Override
    protected void initData() {

    }

    private boolean login() {
        String channelName = BaseApplication.getChannelValue(getApplication());

        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            for (Swt swt1 : swts) {

                Log.e("code111", swt1.getCode());
                // vivo channels (matched without case) are gated by switch S4153881. All other
                // channels are gated by M4153866, matched exactly.
                if ("mkvivo".equalsIgnoreCase(channelName)) {
                    if ("S4153881".equalsIgnoreCase(swt1.getCode())) {
                        if (swt1.getVal1() == 1) {

                            String phone = SpUtils.getInstance().getString(USER_NAME);

                            // With the switch on (val1 of 1) and no stored user name, the login
                            // screen opens and the method returns true, ending the loop.
                            if (phone.equals("")) {

                                startActivity(new Intent(VipActivity.this, CodeLoginActivity.class));
                                return true;
                            }
                        }
                    }

                } else {
                    if (swt1.getCode().equals("M4153866")) {
                        if (swt1.getVal1() == 1) {
                            Log.e("code222", swt1.getCode());
                            String phone = SpUtils.getInstance().getString(USER_NAME);
                            if (phone.equals("")) {
                                startActivity(new Intent(VipActivity.this, CodeLoginActivity.class));
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // False when there are no switches, the gating switch is off, or a user name is stored.
        return false;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_vip;
    }

}
