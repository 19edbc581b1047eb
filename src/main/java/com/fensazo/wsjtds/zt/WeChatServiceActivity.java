/*
 * Screen that shows a WeChat contact read from a switch value and copies it on tap. getLayoutID
 * supplies the layout, initView sets up the toolbar and back arrow, and initData fills the text
 * and the copy action.
 */
package com.fensazo.wsjtds.zt;

import android.widget.TextView;

import com.drake.statusbar.StatusBarKt;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.view.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.util.CopyTextKt;

/**
 * 微信客服: shows the WeChat contact of switch S4153876 (as the settings' WeChat row does) and
 * copies it.
 */
public class WeChatServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wechat_service;
    }

    @Override
    protected void initView() {
        // Lays the toolbar under an immersive status bar.
        StatusBarKt.immersive(this, findViewById(R.id.toolbar));
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The contact is read once; the copy listener reuses this captured value rather than
        // looking it up again.
        String wx = CommonUtils.getVal2Str1(CommonUtils.penSwtByCodeToVal2("S4153876"));
        ((TextView) findViewById(R.id.tv_wx)).setText("微信：" + wx);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            CopyTextKt.copyText(this, wx);
            ToastUtils.showShortToast("微信客服联系方式复制成功！");
        });
    }
}
