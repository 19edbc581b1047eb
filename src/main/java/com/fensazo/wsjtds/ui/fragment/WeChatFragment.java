/*
 * Shows the WeChat entries as a four-column grid and launches the matching screen for the tapped
 * tile. initData builds sixteen MenuBase tiles from the parallel wx arrays and binds them through
 * a WXAdapter. The lambda listener resolves each tile's id through the FunctionModel singleton
 * into an activity class, then starts it with the id as fun_id.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.WXAdapter;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.base.MenuBase;
import com.fensazo.wsjtds.model.FunctionModel;

import java.util.ArrayList;
import java.util.List;

public class WeChatFragment extends BaseFragment{

    @BindView(R.id.fwc_recycler)
    RecyclerView fwcRecycler;

    private WXAdapter wxAdapter;
    /**
     * Sixteen labels; wxImg and wxFid must list sixteen entries in the same order, because the
     * loop indexes them by wxName's length.
     */
    private static String[] wxName = {"微信单聊","微信群聊","微信朋友圈","微信首页", "语音通话","群语音",
                                    "微信视频","新朋友","微信红包","微信转账","微信零钱","零钱明细",
                                    "微信提现","微信支付", "支付成功","交易记录"};
    private static int[] wxImg = {R.mipmap.weixin_danliao,R.mipmap.weixin_qunliao,R.mipmap.pengyouquan,R.mipmap.weixin_shouye,
                                R.mipmap.yuying_liaotian,R.mipmap.qun_yuying,R.mipmap.weixin_shiping,R.mipmap.xinpengyou,R.mipmap.weixin_hongbao,
                                R.mipmap.weixin_zhuanzhang,R.mipmap.weixin_lingqian,R.mipmap.lingqian_mingxi,R.mipmap.weixin_tixian,
                                R.mipmap.weixin_zhifu,R.mipmap.zfb_zhifuzhangdan,R.mipmap.weixin_zhangdan};
    /**
     * The ids are not in tile order: 10 is absent and 13 comes before 12, so the third tile sends
     * 13 and the fourth sends 12.
     */
    private static int[] wxFid = {9,11,13,12,14,15,16,17,18,19,20,21,22,23,24,25};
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
        // functionModel must be set before the listener is attached, because the click handler
        // reads it on every tap.
        functionModel = FunctionModel.getInstance(getActivity());
        List<MenuBase> menuModels = new ArrayList<>();

        for (int i = 0; i < wxName.length; i++) {
            menuModels.add(new MenuBase(wxName[i], wxImg[i], wxFid[i]));
        }
        // Sixteen tiles over four spans give exactly four full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        fwcRecycler.setLayoutManager(gridLayoutManager);
        wxAdapter = new WXAdapter(R.layout.item_fun_main_often_layout, menuModels);
        fwcRecycler.setAdapter(wxAdapter);
        // Same handler as in the other grid fragments, written as a lambda.
        wxAdapter.setOnItemClickListener((adapter, view, position) -> {
            MenuBase item = (MenuBase) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.setClass(getActivity(), functionModel.getIntent(item.getF_id()));
            // The id is stored as a long, so the receiver has to read it with getLongExtra.
            intent.putExtra("fun_id", (long) item.getF_id());
            startActivity(intent);
        });
    }


}
