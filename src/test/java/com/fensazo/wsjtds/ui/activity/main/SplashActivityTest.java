/*
 * Runs the splash screen against TestBackend and reads which home activity it starts. On first
 * start, an agreement dialog must be confirmed, which stores is_confirm_user_agreement in SpUtils
 * and leads to MainNewActivity; later starts skip the dialog. Refusing twice finishes the splash
 * without starting anything. Closed backend switches, or a cached address in a restricted region,
 * route to the restricted home activity and set is_block.
 */
package com.fensazo.wsjtds.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.zt.HuaweiMainActivity;
import com.fensazo.wsjtds.zt.MainNewActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    /** Starts the splash, confirms the agreement when it shows, and returns the home it opened. */
    static Intent start(boolean expectAgreement) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be showing exactly when expectAgreement is true; a null dialog counts as
        // not shown.
        assertEquals(expectAgreement, dialog != null && dialog.isShowing());
        if (expectAgreement) {
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        // Routing waits on backend calls, so the splash is polled until it finishes before its
        // started intent is read.
        TestBackend.awaitMain(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreementThenHomeWithFourTabsAndLaterStartsSkipIt() {
        Intent home = start(true);
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, home).setup().get();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mn_view_pager)).getAdapter().getCount());

        // Clearing the recorded dialogs keeps the earlier agreement dialog from being taken as the
        // latest one on the next start.
        ShadowDialog.reset();
        assertEquals(MainNewActivity.class.getName(), start(false).getComponent().getClassName());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first refusal does not close the app; it brings up a second dialog whose cancel
        // label reads "close the software".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("关闭软件", ((TextView) second.findViewById(R.id.tv_cancel)).getText().toString());
        second.findViewById(R.id.tv_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // After refusing, the agreement flag must stay false.
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));
    }

    @Test
    public void closedSwitchesBlockToTheRestrictedHome() {
        // Both named switches are set to 0 with an empty value before the splash asks the backend
        // for them.
        server.backend.setSwitch("S4153873", 0, "");
        server.backend.setSwitch("S4153874", 0, "");
        assertEquals(HuaweiMainActivity.class.getName(), start(true).getComponent().getClassName());
        assertTrue(SpUtils.getInstance().getBoolean("is_block", false));
    }

    @Test
    public void cachedAddressInARestrictedRegionBlocks() {
        // The cached lookup result is read in place of a fresh one, and its province and city must
        // lead the routing to the restricted home.
        SpUtils.getInstance().putString("ip_address", "{result:{province:'北京',city:'北京'}}");
        try {
            assertEquals(HuaweiMainActivity.class.getName(), start(true).getComponent().getClassName());
        } finally {
            // BaseActivity.showWebPageByIpAddesss is static and outlives the test, so it is
            // cleared even when the assertion fails.
            BaseActivity.showWebPageByIpAddesss = false;
        }
    }
}
