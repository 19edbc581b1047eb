/*
 * Checks the About screen's update flow against TestBackend. With the backend's default version,
 * the check only toasts that the app is already up to date. After the backend advertises 4.0.2,
 * the check shows a DownloadApkDialog titled with that version. Its download button closes the
 * dialog and starts an ACTION_VIEW intent with the APK MIME type, the usual way to hand a package
 * to the system installer.
 */
package com.fensazo.wsjtds.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.widget.DownloadApkDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void checkReportsLatestOrOffersTheDownloadWhichGoesToTheInstaller() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        a.findViewById(R.id.bt_check_update).performClick();
        TestBackend.awaitMain(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.backend.setNewestVersion("4.0.2");
        a.findViewById(R.id.bt_check_update).performClick();
        TestBackend.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof DownloadApkDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 4.0.2", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.tv_download).performClick();
        // The dialog is polled until it closes, and only then is the started install intent read.
        TestBackend.awaitMain(() -> !dialog.isShowing());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
