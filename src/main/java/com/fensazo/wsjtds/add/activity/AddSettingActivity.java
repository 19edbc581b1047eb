/*
 * Settings screen that inflates activity_setting_add, sets the status bar colour, and handles taps
 * on five entries. The about and feedback entries open their activities, while the
 * customer-service entry does nothing. The user-agreement and privacy-policy entries open
 * BrowserActivity with a "url" and a "title" extra.
 */
package com.fensazo.wsjtds.add.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.StatusBarUtil;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.dialog.AgreementDialog;

public class AddSettingActivity extends BaseActivity {

    @BindView(R.id.setting_guanyu)
    LinearLayout settingGuanyu;
    @BindView(R.id.setting_yijian)
    LinearLayout settingYijian;
    @BindView(R.id.setting_kefu)
    LinearLayout settingKefu;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.yszc)
    TextView yszc;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Colours the status bar with the main_title colour resource.
        StatusBarUtil.setStatusBarColor(this,R.color.main_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. It fills the @BindView fields and hooks the five ids
        // to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * All five ids share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.setting_guanyu, R.id.setting_kefu, R.id.setting_yijian,R.id.yhxy,R.id.yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_guanyu:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_yijian:
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
            // The customer-service entry is bound and clickable but starts nothing.
            case R.id.setting_kefu:
                break;
            case R.id.yhxy:
               // The page address comes from AgreementDialog.getUserAgreement; the title extra is
               // the "user agreement" label.
               Intent intent = new Intent(this, BrowserActivity.class);
               intent.putExtra("url",AgreementDialog.getUserAgreement(this));
               intent.putExtra("title","用户协议");
               startActivity(intent);
                break;
            case R.id.yszc:

                // Same pattern as the agreement case, but the address comes from
                // AgreementDialog.getPrivacy with a "privacy policy" title.
                Intent intent2 = new Intent(this, BrowserActivity.class);
                intent2.putExtra("url",AgreementDialog.getPrivacy(this));
                intent2.putExtra("title","隐私政策");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
