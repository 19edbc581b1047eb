/*
 * Binds each withdrawal record to a list row. The row shows the first ten characters of the
 * creation time, the pay name and the amount, with a background that alternates between a tint and
 * white by position. It also shows a coloured status label chosen from the record's state code.
 */
package com.fensazo.wsjtds.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.DrpPayList;

import java.util.List;

public class WithdrawalAdapter extends BaseQuickAdapter<DrpPayList, BaseViewHolder> {
    public WithdrawalAdapter(int layoutResId, List<DrpPayList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DrpPayList item) {
        // The creation time must be at least ten characters long, or substring throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_date,item.getCtime().substring(0,10))
                .setText(R.id.tv_account,item.getPay_name())
                .setText(R.id.tv_money,""+item.getPay_amount());
        // Even layout positions (0, 2, 4…) get the tint and odd ones get white, so rows alternate.
        if(helper.getLayoutPosition()%2==0){
            helper.setBackgroundColor(R.id.root, Color.parseColor("#f9f8ff"));
        }else{
            helper.setBackgroundColor(R.id.root,Color.WHITE);
        }
        // A state other than 0–3 sets neither the text nor the colour, so the label keeps whatever
        // the reused row view held before.
        if(item.getState()==1){
            helper.setText(R.id.tv_state,"已成功").setTextColor(R.id.tv_state,Color.parseColor("#079608"));
        }else if(item.getState()==2){
            helper.setText(R.id.tv_state,"已拒绝(返还到余额)").setTextColor(R.id.tv_state,Color.parseColor("#f71516"));
        }else if(item.getState()==3){
            helper.setText(R.id.tv_state,"已拒绝(不返还到余额)").setTextColor(R.id.tv_state,Color.parseColor("#f71516"));
        }else if(item.getState()==0){
            helper.setText(R.id.tv_state,"审核中").setTextColor(R.id.tv_state,Color.parseColor("#1e8bf5"));
        }

    }



}
