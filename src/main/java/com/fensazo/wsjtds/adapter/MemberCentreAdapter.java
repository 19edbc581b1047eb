/*
 * Binds membership products (Gds) to cards, one of which is marked as selected.
 * currentlySelectedItem starts at 0. A selected card shows a check icon and a highlighted
 * background, and the card at position 0 gets its own highlighted background. On a tap, the old
 * card is reset in place if it is visible, or rebound through notifyItemChanged if it is not. The
 * new card is then styled at once. Every tap is passed to the static onNewClicks listener. replace
 * turns prices such as "30.00" into "30" for display.
 */
package com.fensazo.wsjtds.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.wsjtds.R;

import java.util.List;

/**
 * 会员Adepter
 */
public class MemberCentreAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    private RecyclerView recyclerView;

    public interface OnNewClick {
        void OnNewClick(Gds item);
    }

    //选中的位置
    private int currentlySelectedItem = 0;
    public static OnNewClick onNewClicks;

    /**
     * Static listener: the last one set receives taps from every MemberCentreAdapter.
     */
    public static void setOnNewClick(OnNewClick onNewClicks) {
        MemberCentreAdapter.onNewClicks = onNewClicks;
    }

    public MemberCentreAdapter(int layoutResId, List<Gds> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Gds item) {
        if (item != null) {
            // Both prices go through replace, so "68.50" displays as "68.5元".
            helper.setText(R.id.mii_name, item.getName())
                    .setText(R.id.mii_remark, item.getRemark())
                    .setText(R.id.mii_original_price, replace(item.getOriginal()) + "元")
                    .setText(R.id.mii_price, replace(item.getPrice()) + "元");
            TextView tvOrigi = helper.getView(R.id.mii_original_price);
            // The strike-through flag is added to the paint's current flags, so the text's other
            // paint settings stay as they are.
            tvOrigi.getPaint().setFlags(tvOrigi.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 判断是不是选中的position
            if (helper.getAdapterPosition() == currentlySelectedItem) {
                helper.setImageResource(R.id.vip_iv_sangeyue, R.mipmap.mii_vip_xz)
                        .setBackgroundRes(R.id.vip_ll_yongjiu,helper.getAdapterPosition()==0?R.mipmap.dggdg_90:R.mipmap.vip_xz);
            } else {
                helper.setImageResource(R.id.vip_iv_sangeyue, R.mipmap.mii_vip_wxz)
                        .setBackgroundRes(R.id.vip_ll_yongjiu, R.mipmap.jhjhjh);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果不是当前item则执行切换
                    if (helper.getAdapterPosition() != currentlySelectedItem) {
                        //记录切换前的条目
                        int oldSelectedItem = currentlySelectedItem;
                        //保存当前条目
                        currentlySelectedItem = helper.getAdapterPosition();
                        //刷新原先焦点条目
                        BaseViewHolder holder= (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(oldSelectedItem);
                        // A visible old card is restyled directly; an off-screen one is rebound
                        // later, and convert then shows it unselected because the selection has
                        // moved.
                        if (holder!=null){
                            holder.setImageResource(R.id.vip_iv_sangeyue, R.mipmap.mii_vip_wxz)
                                    .setBackgroundRes(R.id.vip_ll_yongjiu, R.mipmap.jhjhjh);
                        }else {
                            notifyItemChanged(oldSelectedItem);
                        }

                        BaseViewHolder newHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                        // The tapped card is found again by layout position and gets the selected
                        // look at once, using the same position-0 background rule as convert.
                        newHolder.setImageResource(R.id.vip_iv_sangeyue, R.mipmap.mii_vip_xz)
                                .setBackgroundRes(R.id.vip_ll_yongjiu,helper.getAdapterPosition()==0?R.mipmap.dggdg_90:R.mipmap.vip_xz);
                    }
                    if (onNewClicks != null) {
                        onNewClicks.OnNewClick(item);
                    }
                }
            });
        }
    }

    /**
     * Removes trailing zeros after a decimal point, and then a bare trailing point. Trace of
     * "30.00": the first regex removes the "00" at the end, giving "30.", and the second removes
     * ".", giving "30". Values with no point, such as "100", and values whose point is at index 0,
     * such as ".50", come back unchanged. Null or empty input is returned as it is.
     */
    public static String replace(String str) {
        if (TextUtils.isEmpty(str) || str == null) {//是空的话，就直接返回
            return str;
        }
        //取 . 的下标
        int indexPoint = str.indexOf(".");//小于0的话 就是 false
        if (indexPoint > 0) {//如果有小数点
            str = str.replaceAll("0+?$", "");//去掉后面无用的零
            str = str.replaceAll("[.]$", "");//如小数点后面全部是零则去掉小数点
        }
        return str;
    }

}
