/*
 * Reuses the parent list screen with another title and its own id string. The grid keeps the order
 * written there, so 40 shows before 30.
 */
package com.fensazo.wsjtds.ui.activity.main;

import com.fensazo.wsjtds.R;

/**
 * 其他截图功能列表（主页传 "leixin" = "qt"）：支付宝和QQ的截图功能
 */
public class OtherShotListActivity extends WxShotListActivity {

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.shot_list_qt));
    }

    @Override
    protected String getFunIds() {
        return "26&27&28&29&40&30&41&31&32&33&34";
    }
}
