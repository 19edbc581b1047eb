/*
 * Shows a grid of screenshot functions picked by a fixed id list and opens the matching screen
 * when one is tapped. initView finds the grid, then initData fills it from FunctionModel and sets
 * the click handler, so initView must run first or the grid field is still null.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.content.Intent;
import android.widget.GridView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.FunctionMainAdapter;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.model.FunctionModel;

/**
 * 微信截图功能列表，点击打开对应的截图功能
 */
public class WxShotListActivity extends BaseActivity {
    private GridView gv_shot_list;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shot_list;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.shot_list_wx));
        gv_shot_list = findViewById(R.id.gv_shot_list);
    }

    @Override
    protected void initData() {
        FunctionModel functionModel = FunctionModel.getInstance(mContext);
        FunctionMainAdapter adapter = new FunctionMainAdapter(mContext);
        adapter.setDatas(functionModel.getFunctionList(getFunIds()));
        gv_shot_list.setAdapter(adapter);
        gv_shot_list.setOnItemClickListener((parent, view, position, id) -> {
            int f_id = adapter.getItem(position).getF_id();
            Intent intent = new Intent(mContext, functionModel.getIntent(f_id));
            // The cast stores the id as a long extra, so the opened screen has to read "fun_id" as
            // a long.
            intent.putExtra("fun_id", (long) f_id);
            startActivity(intent);
        });
    }

    /**
     * Protected so that a subclass can show other functions by giving their ids in the same
     * "&"-joined form.
     */
    protected String getFunIds() {
        return "9&11&13&12&14&15&16&17&18&19&20&21&22&23&24&25";
    }
}
