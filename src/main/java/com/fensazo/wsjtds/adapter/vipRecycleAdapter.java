/*
 * Shows a single-selection list of purchasable items (Gds). Each row has a name, a struck-through
 * original price and a price, plus a second price that shows only when the global config has a
 * non-empty Wxid and the item's payway contains "1". The selected row index lives in
 * currentlySelectedItem. Binding paints that row highlighted and every other row plain. Tapping a
 * row frame repaints the old and new rows directly through the RecyclerView instead of rebinding
 * them, then reports the item to the static listener installed by setOnNewClick.
 */
package com.fensazo.wsjtds.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Config;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.constant.Constants;

import java.util.List;

public class vipRecycleAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    /**
     * Position of the highlighted row; starting at 0 means the first item looks selected before
     * any tap.
     */
    private int currentlySelectedItem = 0;
    /**
     * Used to fetch on-screen view holders by position when the selection moves.
     */
    private RecyclerView recyclerView;
    public interface OnNewClick{
        void OnNewClick(Gds gds);
    }
    /**
     * Static, so every adapter instance shares the last listener passed to setOnNewClick.
     */
    public static OnNewClick onNewClicks;

    public vipRecycleAdapter(int id,List<Gds> gds,RecyclerView recyclerView) {
        super(id,gds);
        this.recyclerView=recyclerView;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Gds item) {
        // Constants.updateBean is dereferenced on every bind; only a null config, not a null bean,
        // falls through to hiding the price.
        final Config config= Constants.updateBean.getConfig();
        final TextView wx_jiage = helper.getView(R.id.wx_jiage);
        final LinearLayout beijinkuang = helper.getView(R.id.beijinkuang);


        if(config!=null){
            if(config.getWxid()!=null&&config.getWxid().length()>0){
                String pays = item.getPayway();
                //1微信
                if(pays.contains("1")){
                    wx_jiage.setVisibility(View.VISIBLE);
                    // Drops the last three characters of the price string, e.g. "19.00" becomes
                    // "19", so the string needs at least three characters.
                    helper.setText(R.id.wx_jiage," ¥"+item.getXwprice().substring(0,item.getXwprice().length()-3));
                }else {
                    wx_jiage.setVisibility(View.INVISIBLE);
                }
            }else{
                wx_jiage.setVisibility(View.INVISIBLE);
            }
        }else{
            wx_jiage.setVisibility(View.INVISIBLE);
        }
        // Routes ItemImage taps to the adapter's child-click listener rather than to the frame
        // handler below.
        helper.addOnClickListener(R.id.ItemImage);

        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.yuanjia,"原价："+item.getOriginal().substring(0,item.getOriginal().length()-3));
        helper.setText(R.id.zfb_jiage," ¥"+item.getPrice().substring(0,item.getPrice().length()-3));
        final TextView yuanjia= helper.getView(R.id.yuanjia);
        // ORing in the strike-through flag keeps the paint's other flags intact.
        yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set every colour because recycled rows may carry the other state's
        // styling.
        if(helper.getAdapterPosition()==currentlySelectedItem){
            beijinkuang.setBackgroundResource(R.drawable.bt_vip_kuang_t);
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.vip_text_color));
            helper.setTextColor(R.id.yuanjia,mContext.getResources().getColor(R.color.vip_text_color));
            helper.setTextColor(R.id.zfb_jiage,mContext.getResources().getColor(R.color.vip_text_color));
            helper.setTextColor(R.id.wx_jiage,mContext.getResources().getColor(R.color.vip_text_color));
        }else{
            beijinkuang.setBackgroundResource(R.drawable.bt_vip_kuang_f);
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.text2));
            helper.setTextColor(R.id.yuanjia,mContext.getResources().getColor(R.color.text2));
            helper.setTextColor(R.id.zfb_jiage,mContext.getResources().getColor(R.color.text2));
            helper.setTextColor(R.id.wx_jiage,mContext.getResources().getColor(R.color.text2));
        }

        beijinkuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already-selected row skips the repaint but still reaches the
                // listener below.
                if(helper.getAdapterPosition()!=currentlySelectedItem){
                    int oldSelectedItem=currentlySelectedItem;
                    currentlySelectedItem=helper.getAdapterPosition();
                    // The old row may be scrolled off screen. In that case no holder is returned
                    // and notifyItemChanged rebinds it later. Because currentlySelectedItem was
                    // already updated, convert then paints it unselected.
                    BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(oldSelectedItem);
                    if(holder!=null){
                        LinearLayout beijinkuang = holder.getView(R.id.beijinkuang);
                        beijinkuang.setBackgroundResource(R.drawable.bt_vip_kuang_f);
                        holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.text2));
                        holder.setTextColor(R.id.yuanjia,mContext.getResources().getColor(R.color.text2));
                        holder.setTextColor(R.id.zfb_jiage,mContext.getResources().getColor(R.color.text2));
                        holder.setTextColor(R.id.wx_jiage,mContext.getResources().getColor(R.color.text2));
                    }else {
                        notifyItemChanged(oldSelectedItem);
                    }

                    // The tapped row is on screen, so its holder is fetched by the new position
                    // and painted as selected.
                    BaseViewHolder newHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                    LinearLayout newBeijinkuang = newHolder.getView(R.id.beijinkuang);

                    newBeijinkuang.setBackgroundResource(R.drawable.bt_vip_kuang_t);
                    newHolder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.vip_text_color));
                    newHolder.setTextColor(R.id.yuanjia,mContext.getResources().getColor(R.color.vip_text_color));
                    newHolder.setTextColor(R.id.zfb_jiage,mContext.getResources().getColor(R.color.vip_text_color));
                    newHolder.setTextColor(R.id.wx_jiage,mContext.getResources().getColor(R.color.vip_text_color));
                }
                // Fires on every frame tap, including repeat taps on the current selection.
                if(onNewClicks!=null){
                    onNewClicks.OnNewClick(item);
                }
            }
        });
    }

    /**
     * Replaces the shared listener for all instances; passing null silences the callback.
     */
    public static void setOnNewClick(OnNewClick onNewClick){
        onNewClicks=onNewClick;
    }
}
