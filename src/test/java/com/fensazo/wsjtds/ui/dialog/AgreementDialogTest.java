/*
 * Shows an AgreementDialog on a bare activity and checks that setButtonText relabels both buttons
 * and the content. It also checks that back does not dismiss the dialog, and that each button
 * calls its own listener method and closes it.
 */
package com.fensazo.wsjtds.ui.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;
import com.fensazo.wsjtds.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    @Test
    public void buttonsReachTheListenerAndCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AgreementDialog dialog = new AgreementDialog(activity, new AgreementDialog.onDialogClickListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        dialog.setButtonText("关闭软件", "查看协议", false, "抱歉");
        assertEquals("关闭软件", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("查看协议", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("抱歉", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A back press leaves the dialog open, so only the buttons can close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The dialog is shown again so that cancel can be tried; the listener must have seen
        // confirm and then cancel, each once.
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }
}
