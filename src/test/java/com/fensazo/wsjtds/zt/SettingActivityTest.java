/*
 * Tests the settings screen. It covers which rows show under the update switches and the VIP
 * state, the share intent, copying the service contacts, the disclaimer dialog, and cancelling a
 * phone account by SMS code. Each test calls Answer.start() before opening the screen. Where
 * backend state must change (switches, a paid order), the test changes it and then calls
 * Answer.start() again before rebuilding the screen. Dialogs are found through
 * ShadowDialog.getLatestDialog, one after another.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static void click(Window window, int id) {
        window.findViewById(id).performClick();
        // Runs the work the click posted, such as showing the next dialog, so that getLatestDialog
        // and the following checks see its effect.
        ShadowLooper.idleMainLooper();
    }

    private static int shown(SettingActivity s, int id) {
        return s.findViewById(id).getVisibility();
    }

    @Test
    public void rowsFollowSwitchesAndVipAndShareSendsTheUrl() {
        Answer.start();
        SettingActivity s = open();
        assertEquals(View.VISIBLE, shown(s, R.id.ll_fenxiang));
        assertEquals(View.VISIBLE, shown(s, R.id.ll_wxkf));
        assertEquals(View.GONE, shown(s, R.id.tcdl_tv));
        assertEquals(View.VISIBLE, shown(s, R.id.ll_srjhm));
        assertEquals(View.GONE, shown(s, R.id.ll_yhq));
        assertEquals("未开通", ((TextView) s.findViewById(R.id.tv_vip_daoqi)).getText().toString());
        // Share starts a chooser. The actual send intent sits inside it as EXTRA_INTENT, and its
        // text must be the share_url of the stored update.
        click(s.getWindow(), R.id.ll_fenxiang);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DataSaveUtils.getInstance().getUpdate().getShare_url(), send.getStringExtra(Intent.EXTRA_TEXT));

        // Setting both switches to 0 is expected to hide the share and WeChat service rows once
        // the screen is rebuilt.
        server.backend.setSwitch("S4153872", 0, "");
        server.backend.setSwitch("S4153876", 0, "");
        // A VIP order is placed and then marked paid on the backend's side. Only this payment
        // makes later updates report VIP, which the checks tie to the coupon row and the expiry
        // time.
        Answer<OdResultBean> order = new Answer<OdResultBean>() {};
        HttpUtils.getInstance().postOrder(1, 1, "", 1, order);
        order.await();
        server.backend.markPaid(server.backend.lastOrderNo());
        // Answer.start() runs again before the rebuild, and the checks below expect the new
        // switches and VIP to be in effect.
        Answer.start();
        s = open();
        assertEquals(View.GONE, shown(s, R.id.ll_fenxiang));
        assertEquals(View.GONE, shown(s, R.id.ll_wxkf));
        assertEquals(View.VISIBLE, shown(s, R.id.ll_yhq));
        assertEquals(DataSaveUtils.getInstance().getVip().getTime(), ((TextView) s.findViewById(R.id.tv_vip_daoqi)).getText().toString());
    }

    @Test
    public void serviceRowsCopyTheirContact() {
        Answer.start();
        SettingActivity s = open();
        ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        click(s.getWindow(), R.id.ll_xieyi);
        assertEquals("800800800", clip.getText().toString());
        click(s.getWindow(), R.id.ll_wxkf);
        assertEquals("kefu_wsjt", clip.getText().toString());
        assertEquals("微信客服联系方式复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disclaimerClosesOnAgree() {
        Answer.start();
        SettingActivity s = open();
        click(s.getWindow(), R.id.ll_mzsm);
        // After the click, the disclaimer is the newest dialog; agreeing must dismiss it.
        DisclaimerDialog dialog = (DisclaimerDialog) ShadowDialog.getLatestDialog();
        click(dialog.getWindow(), R.id.tv_agree);
        assertFalse(dialog.isShowing());
    }

    /** From the settings screen to the phone cancellation dialog with tel typed in. */
    private static LogoutDialog logout2(SettingActivity s, String tel) {
        click(s.getWindow(), R.id.ll_logout);
        // Next in the first dialog leads to the LogoutDialog, where the phone and code are typed.
        click(ShadowDialog.getLatestDialog().getWindow(), R.id.tv_next);
        LogoutDialog d = (LogoutDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_tel)).setText(tel);
        return d;
    }

    /** Types code, then Next in this dialog and in the confirmation. */
    private static void confirm(LogoutDialog d, String code) {
        ((EditText) d.findViewById(R.id.et_code)).setText(code);
        click(d.getWindow(), R.id.tv_next);
        // The confirmation is a further dialog, and its Next sends the cancellation.
        click(ShadowDialog.getLatestDialog().getWindow(), R.id.tv_next);
    }

    @Test
    public void phoneCancellationRefusesAnotherPhoneThenCancelsAndRegistersAgain() {
        Answer.start();
        // Logs in by SMS with this phone first, so that there is an account to cancel.
        String tel = CodeLoginActivityTest.phoneLogin(server, "13800138000");
        SettingActivity s = open();
        // A phone other than the logged-in one must be refused as soon as a code is asked for.
        LogoutDialog d = logout2(s, "13900139000");
        click(d.getWindow(), R.id.tv_code);
        assertEquals("请输入本机已登录的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_tel)).setText(tel);
        // Asking for a code disables the button for a countdown, and 60 seconds of idling must
        // enable it again. The second round shows a code can be asked for again after the
        // countdown.
        for (int request = 0; request < 2; request++) {
            click(d.getWindow(), R.id.tv_code);
            TestBackend.awaitMain(() -> !d.findViewById(R.id.tv_code).isEnabled());
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertTrue(d.findViewById(R.id.tv_code).isEnabled());
        }
        // The backend refuses the wrong code. Afterwards, the screen's progressDialog field must
        // be back to null.
        confirm(d, "x");
        TestBackend.awaitMain(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.progressDialog);
        // A fresh dialog with the code last sent to this phone cancels the account.
        confirm(logout2(s, tel), server.backend.lastSmsCode(tel));
        TestBackend.awaitMain(() -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful cancellation also logs the user out: the user id is empty and the login
        // label returns.
        assertEquals("", Utils.getUserId());
        assertEquals("账号登录", ((TextView) s.findViewById(R.id.tv_login)).getText().toString());
        // On cancellation the backend drops the device's record, and it answers an update from an
        // unregistered device with a failure. This success therefore shows the device was
        // registered again.
        Answer<UpdateBean> up = new Answer<UpdateBean>() {};
        HttpUtils.getInstance().postUpdate(up);
        assertTrue(up.await().getIssucc());
    }
}
