/*
 * Drives the feedback list screen against the TestBackend rule. An empty submission must be
 * refused with a toast asking for feedback text. A filled submission must reach the backend and
 * come back as the first entry in the list.
 */
package com.fensazo.wsjtds.feedback.activity;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void sendsAndListsAnEntry() {
        FeedbackListActivity a = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_feedback);
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加更多模板");
        a.findViewById(R.id.bt_submit).performClick();
        // Submitting goes through the backend off the main thread, so the list is polled until its
        // adapter holds exactly one row before that row's text is read.
        TestBackend.awaitMain(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().contains("希望增加更多模板"));
    }
}
