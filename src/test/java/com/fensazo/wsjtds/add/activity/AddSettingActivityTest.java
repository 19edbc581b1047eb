/*
 * Checks the settings rows. Each of three clicks must start the expected screen, and the agreement
 * page must open in the browser screen with its title and address. That screen's back arrow must
 * close it.
 */
package com.fensazo.wsjtds.add.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddSettingActivityTest {
    /**
     * Clicks the view, runs what the click posted, then takes the next started intent, which is
     * null if nothing was started.
     */
    private static Intent click(AddSettingActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAboutFeedbackAndTheAgreementPage() {
        AddSettingActivity a = Robolectric.buildActivity(AddSettingActivity.class).setup().get();
        assertEquals(AboutActivity.class.getName(), click(a, R.id.setting_guanyu).getComponent().getClassName());
        assertEquals(FeedbackListActivity.class.getName(), click(a, R.id.setting_yijian).getComponent().getClassName());
        // The intent is kept so the browser screen below is built with exactly the extras that the
        // row passed.
        Intent page = click(a, R.id.yhxy);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());

        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("用户协议", ((TextView) b.findViewById(R.id.tv_title_tetxt)).getText().toString());
        // The browser must load Key.XY_USER unchanged.
        assertEquals(Key.XY_USER, shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl());
        b.findViewById(R.id.iv_title_left).performClick();
        // Finishing is only requested here, so isFinishing is true while the activity still
        // exists.
        assertTrue(b.isFinishing());
    }
}
