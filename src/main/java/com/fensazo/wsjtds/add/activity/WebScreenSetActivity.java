/*
 * Loads a typed address in a WebView and saves the whole rendered page as a PNG in the picture
 * save folder. The page is drawn synchronously on the UI thread into a bitmap as tall as its
 * content, then compressed and handed to the media scanner. Saving needs write permission: a
 * pending request returns early, and onRequestPermissionsResult repeats the save after a grant.
 */
package com.fensazo.wsjtds.add.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.store.Key;

import java.io.FileOutputStream;
import java.io.IOException;

/** Loads the web address typed in and saves the whole page, not just its visible part, as one PNG. */
public class WebScreenSetActivity extends BaseActivity {
    private EditText etUrl;
    private WebView wvPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drawing the parts off screen needs this before any WebView is made.
        WebView.enableSlowWholeDocumentDraw();
        // super.onCreate sets the layout and so creates the WebView, which is why the call above
        // has to come first.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_screen;
    }

    @Override
    protected void initView() {
        etUrl = findViewById(R.id.et_url);
        wvPage = findViewById(R.id.wv_page);
        // JavaScript is on so that script-built pages render before they are captured.
        wvPage.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to another app.
        wvPage.setWebViewClient(new WebViewClient());
        findViewById(R.id.tv_go).setOnClickListener(v -> {
            String url = etUrl.getText().toString().trim();
            wvPage.loadUrl(url.contains("://") ? url : "http://" + url);
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    private void save() {
        if (MediaUtils.ask(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        // getContentHeight is in CSS pixels, so it is scaled by the screen density: content of
        // 2000 at density 3 gives 6000 px. The view's own height is the floor, so a short page
        // still fills the visible area.
        int height = Math.max(wvPage.getHeight(),
                (int) (wvPage.getContentHeight() * getResources().getDisplayMetrics().density));
        String out = MediaUtils.newFile(Key.SAVE_PATH, "web", ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // At 4 bytes a pixel, a page 1080 wide and 6000 tall needs about 26 MB. That is why
            // OutOfMemoryError is caught below together with write errors.
            Bitmap bitmap = Bitmap.createBitmap(wvPage.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Areas the page leaves transparent come out white in the PNG.
            canvas.drawColor(Color.WHITE);
            wvPage.draw(canvas);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException | OutOfMemoryError e) {
            // Returning here skips both the media scan and the success toast.
            showToastShort("保存失败");
            return;
        }
        MediaUtils.scan(this, out);
        showToastShort("已保存到 " + out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal does nothing; tapping save asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) save();
    }
}
