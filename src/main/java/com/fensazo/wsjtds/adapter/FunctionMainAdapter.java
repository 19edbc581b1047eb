/*
 * Fills a grid with one cell per menu entry, showing its name and icon. Views that come back for
 * reuse are filled again instead of being inflated anew.
 */
package com.fensazo.wsjtds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.MenuBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能宫格：图标和名称
 */
public class FunctionMainAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so that getCount is 0 before setDatas is called.
     */
    private List<MenuBase> datas = new ArrayList<>();

    public FunctionMainAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<MenuBase> datas) {
        // The list is kept by reference and no change is signalled, so the caller has to call
        // notifyDataSetChanged for the grid to redraw.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MenuBase getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell is inflated against parent for its layout params but not attached, because
            // the grid attaches the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fun_main_often_layout, parent, false);
        }
        MenuBase item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_main_often_fun)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.iv_item_main_often_fun)).setImageResource(item.getImgId());
        return convertView;
    }
}
