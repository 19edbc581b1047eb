/*
 * Base screen for the video tools. It reads the source path from the Intent, plays the video on a
 * loop, and on save asks for write permission. It then runs the subclass's make() on a new thread
 * behind a modal progress dialog. The saved file goes to the media scanner, and its path or a
 * failure is shown as a toast back on the UI thread.
 */
package com.fensazo.wsjtds.add.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.VideoView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;

/**
 * Screen shared by the video tools: plays the video under "path" and, on save, runs the tool's
 * make() in the background.
 */
public abstract class VideoToolActivity extends BaseActivity {
    protected String path;
    protected EditText etStart;
    protected EditText etEnd;
    protected RadioGroup rgSpeed;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_tool;
    }

    @Override
    protected void initView() {
        // Subclasses must call super.initView() first, because path and the three input views are
        // only set here.
        path = getIntent().getStringExtra("path");
        etStart = findViewById(R.id.et_start);
        etEnd = findViewById(R.id.et_end);
        rgSpeed = findViewById(R.id.rg_speed);
        VideoView video = findViewById(R.id.vv_video);
        video.setVideoPath(path);
        // Looping is set once the player is prepared, since the MediaPlayer is handed over only
        // then.
        video.setOnPreparedListener(mp -> mp.setLooping(true));
        video.start();
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    /** Writes the tool's output for the video at path; returns the saved file's path. */
    protected abstract String make() throws Exception;

    /** The seconds typed into et as microseconds; 0 when empty. */
    protected static long micros(EditText et) {
        String s = et.getText().toString().trim();
        // Seconds may have fractions: "1.5" gives 1,500,000. Text that is not a number throws
        // NumberFormatException, and because make() calls this on save()'s worker, that ends as a
        // failed run.
        return s.isEmpty() ? 0 : (long) (Double.parseDouble(s) * 1000000);
    }

    private void save() {
        // While the permission request is pending, nothing runs; onRequestPermissionsResult calls
        // save() again after a grant.
        if (MediaUtils.ask(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        // The dialog is indeterminate and cannot be cancelled, so a second run cannot be started
        // while this one works.
        ProgressDialog dialog = ProgressDialog.show(this, null, "处理中…", true, false);
        new Thread(() -> {
            String out;
            // Any exception from make() or scan turns into a null result, which is reported as a
            // failure.
            try {
                out = make();
                MediaUtils.scan(this, out);
            } catch (Exception e) {
                out = null;
            }
            // An effectively final copy for the UI lambda, since out is assigned in two branches.
            String saved = out;
            runOnUiThread(() -> {
                // If the screen was closed meanwhile, the dialog and toast are skipped rather than
                // touched on a destroyed activity.
                if (isDestroyed()) return;
                dialog.dismiss();
                showToastShort(saved == null ? "处理失败" : "已保存到 " + saved);
            });
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal does nothing; tapping save asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) save();
    }
}
