/*
 * Shows the QQ entries as a four-column grid and opens the matching screen on tap. initData pairs
 * each label, icon and id into a MenuBase for a WXAdapter on fwcRecycler. The click handler
 * resolves the tapped id through the FunctionModel singleton and starts that activity, passing the
 * id along as fun_id.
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

public class QQFragment extends BaseFragment {

    @BindView(R.id.fwc_recycler)
    RecyclerView fwcRecycler;
    private WXAdapter wxAdapter;
    /**
     * The three arrays are read together by index, so they must stay the same length and order as
     * qqName, which drives the loop.
     */
    private static String[] qqName = {"QQ红包","QQ账户","QQ提现","QQ转账"};
    private static int[] qqImg = {R.mipmap.qq_hongbao,R.mipmap.qq_zhanghu,
                                R.mipmap.qq_tixian,R.mipmap.qq_zhuanzhang};
    /**
     * The ids are consecutive, 31 to 34, matching the tiles left to right.
     */
    private static int[] qqFid = {31,32,33,34};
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

        for (int i = 0; i < qqName.length; i++) {
            menuModels.add(new MenuBase(qqName[i], qqImg[i], qqFid[i]));
        }
        // Four tiles exactly fill a single row of four spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        fwcRecycler.setLayoutManager(gridLayoutManager);
        wxAdapter = new WXAdapter(R.layout.item_fun_main_often_layout, menuModels);
        fwcRecycler.setAdapter(wxAdapter);
        wxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is menuModels in array order, so
                // position 0 yields the first qq tile with id 31.
                MenuBase item = (MenuBase) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), functionModel.getIntent(item.getF_id()));
                intent.putExtra("fun_id", (long) item.getF_id());
                startActivity(intent);
            }
        });
    }


}
