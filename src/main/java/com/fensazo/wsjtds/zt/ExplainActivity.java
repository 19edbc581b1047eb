/*
 * Shows a web page in a WebView inside a titled screen. The page address comes from the intent
 * extra "url", and the optional "title" extra replaces the header text. The left title icon closes
 * the screen.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

public class ExplainActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_title_tetxt)
    TextView tv_title_tetxt;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        initStatuBar(R.color.title);
        // Without a "title" extra the header keeps whatever text the layout gives it.
        if (title != null) {
            tv_title_tetxt.setText(title);
        }
        initWebView();
    }

    @Override
    protected void initData() {
        // Both this lambda and the bound onClick call finish. Whichever listener was set last is
        // the one that runs, and the result is the same either way.
        iv_title_left.setOnClickListener(view -> {
            finish();
        });
    }


    private void initWebView() {
        // Single-column layout with a wide viewport and overview mode makes pages fit the screen
        // width. Zoom and JavaScript are enabled for the loaded page.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        // The extra is passed to loadUrl as it is.
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.iv_title_left})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_explain;
    }
}
