/*
 * Shows the Alipay entries as a four-column grid and opens the matching screen when one is tapped.
 * initData builds MenuBase items from three parallel static arrays and hands them to a WXAdapter
 * on the bound fwcRecycler. On a click it asks the FunctionModel singleton for the activity class
 * that belongs to the item's id, and passes that id along as the fun_id extra.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.WXAdapter;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.base.MenuBase;
import com.fensazo.wsjtds.model.FunctionModel;

import java.util.ArrayList;
import java.util.List;

public class AlipayFragment extends BaseFragment {

    @BindView(R.id.fwc_recycler)
    RecyclerView fwcRecycler;
    private WXAdapter wxAdapter;
    /**
     * One index reads one tile from all three arrays (label, icon, id), so they must keep the same
     * length and order. The loop runs on zfbName's length, so a shorter zfbImg or zfbFid throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] zfbName = {"支付宝红包", "支付宝余额", "余额宝", "支付宝账单", "支付宝提现", "支付宝收款", "支付宝转账"};
    private static int[] zfbImg = {R.mipmap.zfb_hongbao, R.mipmap.zfb_yue, R.mipmap.yue_bao,
            R.mipmap.zfb_zhangdan, R.mipmap.zfb_tixian, R.mipmap.zfb_shoukuan, R.mipmap.zfb_zhuanzhang};
    /**
     * The ids are not in tile order: the fifth tile carries 40 and the last carries 41, so moving
     * a tile means moving its id with it.
     */
    private static int[] zfbFid = {26, 27, 28, 29, 40, 30, 41};
    private FunctionModel functionModel;

    @Override
    protected int getLayoutID() {
        // All four grid fragments inflate this same layout, which must contain fwc_recycler for
        // the binding to succeed.
        return R.layout.fragment_we_chat;
    }

    @Override
    protected void initview(View view) {

    }

    @Override
    protected void initData() {
        functionModel = FunctionModel.getInstance(getActivity());
        List<MenuBase> menuModels = new ArrayList<>();
        for (int i = 0; i < zfbName.length; i++) {
            menuModels.add(new MenuBase(zfbName[i], zfbImg[i], zfbFid[i]));
        }
        // With four spans, the seven tiles fill one row of four and a second row of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        fwcRecycler.setLayoutManager(gridLayoutManager);
        wxAdapter = new WXAdapter(R.layout.item_fun_main_often_layout, menuModels);
        fwcRecycler.setAdapter(wxAdapter);
        wxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuBase item = (MenuBase) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), functionModel.getIntent(item.getF_id()));
                // The id is stored as a long, so the started activity must read it with
                // getLongExtra; an int extra would not be returned by that call.
                intent.putExtra("fun_id", (long) item.getF_id());
                startActivity(intent);
            }
        });
    }


}
