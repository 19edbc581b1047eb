/*
 * Drives CodeLoginActivity through phone-code sign-in and WeChat sign-in against the TestBackend
 * rule, then checks the signed-in label on SettingActivity and both ways out. Phone login checks
 * its inputs in a fixed order: agreement, then phone number, then code. It reads the sent SMS code
 * from the backend and finishes the screen once signed in. Logging out from a reopened login
 * screen clears the user id after a confirm dialog. WeChat sign-in feeds a SendAuth response to
 * WXEntryActivity, and cancelling the account from settings clears the stored open id.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.brataren.weishangjietu.wxapi.WXEntryActivity;
import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.utils.AppLoginUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {
    /**
     * A new test instance per method gives each test its own backend, whose state, such as the SMS
     * codes it sent, is read through server.backend.
     */
    @Rule
    public TestBackend server = new TestBackend();

    static CodeLoginActivity open() {
        return Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
    }

    /**
     * Passing null skips the toast check, for clicks that are expected to succeed or whose toast
     * does not matter.
     */
    private static void click(CodeLoginActivity a, int id, String toast) {
        a.findViewById(id).performClick();
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Signs in with the SMS code the stand-in sent, through the login screen. */
    static String phoneLogin(TestBackend server, String tel) {
        CodeLoginActivity a = open();
        // The agreement box must be ticked first, because login refuses to proceed without it.
        click(a, R.id.agreement_iv, null);
        ((EditText) a.findViewById(R.id.et_tel)).setText(tel);
        click(a, R.id.tv_code, null);
        // Waiting until tv_code is disabled shows the send-code click was handled before the code
        // is read from the backend.
        TestBackend.awaitMain(() -> !a.findViewById(R.id.tv_code).isEnabled());
        ((EditText) a.findViewById(R.id.et_code)).setText(server.backend.lastSmsCode(tel));
        click(a, R.id.tv_login, null);
        // The activity finishes itself after a successful login, so isFinishing marks completion.
        TestBackend.awaitMain(a::isFinishing);
        return tel;
    }

    @Test
    public void phoneLoginChecksThenSignsInWithTheSmsCodeAndLogsOutLocally() {
        CodeLoginActivity a = open();
        // Each empty-input check is reached only after the one before it passes: agreement, then
        // phone number, then code.
        click(a, R.id.tv_login, "请勾选同意服务协议后再进行登录");
        click(a, R.id.agreement_iv, null);
        click(a, R.id.tv_login, "请输入手机号");
        ((EditText) a.findViewById(R.id.et_tel)).setText("13800138000");
        click(a, R.id.tv_login, "请输入验证码");
        String tel = phoneLogin(server, "13800138000");
        assertTrue(Utils.isNotEmpty(Utils.getUserId()));
        assertEquals(tel, SpUtils.getInstance().getString("phone_number"));
        Answer.start();
        // Settings shows the logged-in label with the phone number in the parentheses.
        assertEquals("已登录(" + tel + ")", ((TextView) SettingActivityTest.open().findViewById(R.id.tv_login)).getText().toString());

        CodeLoginActivity b = open();
        // A signed-in login screen masks the number, keeping the first three and last four digits:
        // 13800138000 becomes 138****8000.
        assertEquals("138****8000", ((TextView) b.findViewById(R.id.user_name_tv)).getText().toString());
        click(b, R.id.tuichu, null);
        // Confirming the dialog's continue button logs out locally, which finishes the screen and
        // empties the user id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        assertTrue(b.isFinishing());
        assertEquals("", Utils.getUserId());
    }

    @Test
    public void weChatAuthCodeSignsInWithTheNicknameAndCancelsByOpenId() {
        CodeLoginActivity a = open();
        click(a, R.id.wx_login_llv, "请勾选同意服务协议后再进行登录");
        click(a, R.id.agreement_iv, null);
        // With the agreement ticked, the WeChat button shows no toast; the auth result is then
        // delivered to WXEntryActivity directly.
        click(a, R.id.wx_login_llv, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        // errCode 0 marks a successful auth, so WXEntryActivity passes the code on for sign-in,
        // which finishes the login screen.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        TestBackend.awaitMain(a::isFinishing);
        // The nickname stored after sign-in is the one the settings label shows below.
        assertEquals("微信用户", AppLoginUtils.getNikeName());
        assertFalse(AppLoginUtils.getOpenId().isEmpty());
        assertTrue(Utils.isNotEmpty(Utils.getUserId()));
        Answer.start();
        SettingActivity s = SettingActivityTest.open();
        assertEquals("已登录(微信用户)", ((TextView) s.findViewById(R.id.tv_login)).getText().toString());

        // Cancelling the account goes through two tv_next confirmations, each on the latest
        // dialog, before the request is sent.
        SettingActivityTest.click(s.getWindow(), R.id.ll_logout);
        SettingActivityTest.click(ShadowDialog.getLatestDialog().getWindow(), R.id.tv_next);
        SettingActivityTest.click(ShadowDialog.getLatestDialog().getWindow(), R.id.tv_next);
        // The success toast arrives asynchronously, so the test waits for it before checking that
        // the open id is cleared and the label has reverted.
        TestBackend.awaitMain(() -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppLoginUtils.getOpenId());
        assertEquals("账号登录", ((TextView) s.findViewById(R.id.tv_login)).getText().toString());
    }
}
