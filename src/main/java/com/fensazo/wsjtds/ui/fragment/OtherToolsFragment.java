/*
 * Shows the general tool entries as a four-column grid and starts the matching activity when one
 * is tapped. initData turns the qt arrays into MenuBase tiles for a WXAdapter. The click listener
 * maps each tile's id through the FunctionModel singleton to an activity class, then forwards the
 * id as fun_id.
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

public class OtherToolsFragment extends BaseFragment {

    @BindView(R.id.fwc_recycler)
    RecyclerView fwcRecycler;
    private WXAdapter wxAdapter;
    /**
     * The three arrays are read together by index, so each must have as many entries as qtName, in
     * the same order.
     */
    private static String[] qtName = {"VIP","计算器","二维码","大写转换","银行卡","角色库"};
    private static int[] qtImg = {R.mipmap.kaitong_vip,R.mipmap.jisuanqi,R.mipmap.erweima_1,R.mipmap.daxie_zhuanhuan,
                                R.mipmap.yinghangka,R.mipmap.jueseku};
    /**
     * The ids count down from 8 to 3 but skip 8's neighbour-free gaps only by listing, so the VIP
     * tile sends 8 and the last tile sends 3; the id, not the grid position, picks the screen.
     */
    private static int[] qtFid = {8,6,5,7,4,3};
    private FunctionModel functionModel;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_we_chat;
    }

    @Override
    protected void initview(View view) {

    }
    @Override
    protected void initData() {
        functionModel = FunctionModel.getInstance(getActivity());
        List<MenuBase> menuModels = new ArrayList<>();

        for (int i = 0; i < qtName.length; i++) {
            menuModels.add(new MenuBase(qtName[i], qtImg[i], qtFid[i]));
        }
        // Six tiles give one full row of four and a row of two.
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
                // getIntent supplies the Class to start for this id, so the id table in
                // FunctionModel must know every id listed above.
                intent.setClass(getActivity(), functionModel.getIntent(item.getF_id()));
                // The id is cast to long so a receiver reading it with getLongExtra gets it back.
                intent.putExtra("fun_id", (long) item.getF_id());
                startActivity(intent);
            }
        });
    }

}
