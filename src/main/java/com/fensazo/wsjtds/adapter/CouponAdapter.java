/*
 * Binds coupons (CouponList) to rows, and each row shows one of three looks with a matching click
 * state. A state of 1 means the coupon is active. It is then shown as expired if its valid date is
 * already past, and as ready to use otherwise. Any other state is shown as used.
 */
package com.fensazo.wsjtds.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.CouponList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponList, BaseViewHolder> {

    public CouponAdapter(int layoutResId, List<CouponList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponList item) {
        // The three text fields are set before the state check, so every branch shows amount,
        // threshold and expiry.
        helper.setText(R.id.tv_price, "" + item.getReduce_money())
                .setText(R.id.tv_enough, "满 " + item.getFill_money() + " 元使用")
                .setText(R.id.tv_expired_date, item.getValid() + "到期");

        Log.d("日志", "CouponAdapter.32: ");
        LinearLayout root = helper.getView(R.id.root);
        if (item.getState() == 1) {
            //有效但是过期
            try {
                // valid must match "yyyy-MM-dd HH:mm:ss"; for example, "2000-01-01 00:00:00" is
                // before the current time and takes the expired branch.
                Date stringToDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getValid());
                Date date = new Date();
                if (stringToDate.before(date)) {
                    root.setClickable(false);
                    helper.setBackgroundRes(R.id.root, R.mipmap.bg_coupon_expired)
                            .setTextColor(R.id.tv_price, Color.parseColor("#bdbdbd"))
                            .setTextColor(R.id.tv_desc, Color.parseColor("#bdbdbd"))
                            .setText(R.id.tv_state, "已过期");
                    // The early return skips the ready-to-use style below.
                    return;
                }
            } catch (ParseException e) {
                // If the date cannot be parsed, the coupon falls through and is shown as ready to
                // use.
                e.printStackTrace();
            }
            //待使用
            root.setClickable(true);
            helper.setBackgroundRes(R.id.root, R.mipmap.bg_coupon_get)
                    .setTextColor(R.id.tv_price, Color.parseColor("#fc3a52"))
                    .setTextColor(R.id.tv_desc, Color.parseColor("#fc3a52"))
                    .setText(R.id.tv_state, "待使用");
        } else {
            //已使用
            root.setClickable(false);
            // Used coupons get a lighter red than ready-to-use ones and cannot be clicked.
            helper.setBackgroundRes(R.id.root, R.mipmap.bg_coupon_used)
                    .setTextColor(R.id.tv_price, Color.parseColor("#fd9ca7"))
                    .setTextColor(R.id.tv_desc, Color.parseColor("#fd9ca7"))
                    .setText(R.id.tv_state, "已使用");
        }
    }
}
