/*
 * Binds menu entries (MenuBase) to grid or list rows, setting each row's label from getName and
 * its icon from the resource id returned by getImgId.
 */
package com.fensazo.wsjtds.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.MenuBase;

import java.util.List;

public class WXAdapter extends BaseQuickAdapter<MenuBase, BaseViewHolder> {

    public WXAdapter(int layoutResId, List<MenuBase> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MenuBase item) {
        helper.setText(R.id.tv_item_main_often_fun, item.getName())
                .setImageResource(R.id.iv_item_main_often_fun, item.getImgId());
    }
}
