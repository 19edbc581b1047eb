/*
 * Shows DisclaimerDialog on a bare activity and records each listener callback. Agree reports
 * true, cancel reports false, and the back key leaves the dialog open.
 */
package com.fensazo.wsjtds.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import com.fensazo.wsjtds.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerDialogTest {
    @Test
    public void choicesReachTheListenerAndBackDoesNotClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisclaimerDialog dialog = new DisclaimerDialog(activity);
        List<Boolean> choices = new ArrayList<>();
        dialog.setOnDialogClickListener(choices::add);
        dialog.show();
        // Back is sent before any choice, so the dialog must still be showing for the clicks that
        // follow.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        // Idles the main looper after agree so that any work that click queued runs before cancel
        // is clicked.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of(true, false), choices);
    }
}
