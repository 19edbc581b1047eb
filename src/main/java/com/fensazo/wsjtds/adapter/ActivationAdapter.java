/*
 * Binds CDKey products (CdkeyGoods) to list rows and keeps one row marked as selected. The
 * selected row is tracked by adapter position in currentlySelectedItem, and it starts at 0. When
 * the user taps another row, that row is activated directly and the old row is rebound, so the
 * bind step clears its highlight. Every tap, even on the row already selected, is passed to the
 * static onNewClicks listener. Because that listener is static, it is shared by all instances.
 */
package com.fensazo.wsjtds.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.CdkeyGoods;

import java.util.List;

public class ActivationAdapter extends BaseQuickAdapter<CdkeyGoods, BaseViewHolder> {
    private RecyclerView recyclerView;

    //选中的位置
    private int currentlySelectedItem = 0;
    public static OnNewClick onNewClicks;

    /**
     * The listener is static, so the last one set receives taps from every ActivationAdapter.
     */
    public static void setOnNewClick(OnNewClick onNewClicks) {
        ActivationAdapter.onNewClicks = onNewClicks;
    }

    public interface OnNewClick {
        void OnNewClick(CdkeyGoods item);
    }
    public ActivationAdapter(int layoutResId, List<CdkeyGoods> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, CdkeyGoods item) {
        helper.setText(R.id.tv_name, item.getNa());
        // Casting to int drops any fraction, so an ol of 99.9 shows as "¥99".
        int old=(int)item.getOl();

        TextView price=   helper.getView(R.id.tv_price);
        // Prices above 10000 get a text size of 28; the label text is the same in both branches.
        if (old>10000){
            helper.setText(R.id.tv_price, "¥" + old);
            price.setTextSize(28);
        }else {
            helper.setText(R.id.tv_price, "¥" + old);
        }

        helper.setText(R.id.tv_desc, ""+ item.getRk());
        // A blank rk hides the description line.
        if (item.getRk().equals("")) {
            helper.getView(R.id.tv_desc).setVisibility(View.GONE);
        }
        LinearLayout linearLayout = helper.getView(R.id.ll_left);
        // The lambda captures this row's linearLayout and price views, so the tapped row is
        // activated without rebinding it.
        helper.itemView.setOnClickListener(v -> {
            //如果不是当前item则执行切换
            if (helper.getAdapterPosition() != currentlySelectedItem) {
                //记录切换前的条目
                int oldSelectedItem = currentlySelectedItem;
                //保存当前条目
                currentlySelectedItem = helper.getAdapterPosition();
                //刷新原先焦点条目
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(oldSelectedItem);
                // Rebinding the old position runs convert again, and because currentlySelectedItem
                // has already changed, its views are deactivated there.
                notifyItemChanged(oldSelectedItem);
                BaseViewHolder newHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                linearLayout.setActivated(true);
                price.setActivated(true);
            }
            if (onNewClicks != null) {
                onNewClicks.OnNewClick(item);
            }
        });
        // Each bind sets the highlight both on and off, so a recycled row never keeps another
        // row's selected state.
        if (helper.getAdapterPosition() == currentlySelectedItem) {//默认第一个高亮
            linearLayout.setActivated(true);
            price.setActivated(true);
        } else {
            linearLayout.setActivated(false);
            price.setActivated(false);
        }

        // Only the first row shows the tv_hot label.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_hot, true);
        } else {
            helper.setVisible(R.id.tv_hot, false);
        }
    }
}
