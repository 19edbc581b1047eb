/*
 * Binds profit records (UseProfit) to rows showing the user name and amount. Row colours
 * alternate: even layout positions get a light tint and odd ones white. Both branches set a
 * colour, so a recycled row never keeps the wrong stripe.
 */
package com.fensazo.wsjtds.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.UseProfit;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<UseProfit, BaseViewHolder> {

    public IncomeAdapter(int layoutResId, List<UseProfit> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseProfit item) {
        if (helper.getLayoutPosition()%2==0){
            helper.setBackgroundColor(R.id.root, Color.parseColor("#fbf7ff"));
        }else {
            helper.setBackgroundColor(R.id.root, Color.WHITE);
        }
        helper.setText(R.id.tv_id, item.getUser_name())
                .setText(R.id.tv_income, ""+item.getAmount());
    }
}
