/*
 * Checks that a payment answer handed to WXPayEntryActivity in a plain intent, with no call from
 * the WeChat SDK behind it, grants nothing. The test expects no toast and no VIP afterwards.
 */
package com.brataren.weishangjietu.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;

import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.TestBackend;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void aPayAnswerNotFromWeChatGivesNoVip() {
        // Registers the device first, so that a VIP grant would have saved user data to change.
        Answer.start();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // errCode 0 is the WeChat success code, so only the activity's own checks can keep the
        // grant from happening.
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(bundle)).setup();
        // Leaves time for any request the activity starts to answer before checking that nothing
        // changed.
        TestBackend.idle(200);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(DataSaveUtils.getInstance().isVip());
    }
}
