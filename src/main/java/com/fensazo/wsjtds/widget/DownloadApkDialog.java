/*
 * Presents an update prompt showing the version and its log text, and on request fetches the apk
 * on a worker thread. It then launches the package installer from the main thread. The constructor
 * builds the view and wires both buttons, and download controls the button state until the result
 * is posted back. Each download overwrites the same cache file.
 */
package com.fensazo.wsjtds.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the new version and its notes. Its button downloads the apk into the cache folder and
 * hands it to the installer through the given FileProvider authority.
 */
public class DownloadApkDialog extends Dialog {
    private final Activity activity;
    private final GetNewBean bean;
    private final String authority;
    private TextView tvDownload;

    /**
     * authority must name a FileProvider whose paths include the cache folder; otherwise
     * getUriForFile throws once the download finishes.
     */
    public DownloadApkDialog(Activity activity, GetNewBean bean, String authority) {
        super(activity, R.style.AgreementDialog);
        this.activity = activity;
        this.bean = bean;
        this.authority = authority;
        setContentView(R.layout.dialog_download_apk);
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 " + bean.getVersion());
        ((TextView) findViewById(R.id.tv_log)).setText(bean.getLog());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvDownload = findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(v -> download());
    }

    private void download() {
        // Disabling the button stops a second tap from starting a parallel download into the same
        // file.
        tvDownload.setEnabled(false);
        tvDownload.setText("下载中…");
        File file = new File(activity.getCacheDir(), "update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        // Network and file work stay off the main thread, and each download creates a new
        // OkHttpClient.
        new Thread(() -> {
            boolean ok = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(bean.getDownurl()).build()).execute()) {
                if (response.isSuccessful()) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the loop. Bytes are
                        // written as they arrive, so the whole apk is never held in memory.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    // ok becomes true only after the whole stream has been copied; a non-2xx
                    // status or any exception leaves it false.
                    ok = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This final copy lets the posted lambda capture the result.
            boolean done = ok;
            main.post(() -> {
                // The button is restored on both success and failure, so a failed download can be
                // retried.
                tvDownload.setEnabled(true);
                tvDownload.setText("立即更新");
                if (!done) {
                    ToastUtils.showShortToast("下载失败，请重试");
                    return;
                }
                dismiss();
                Uri uri = FileProvider.getUriForFile(activity, authority, file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            });
        }).start();
    }
}
