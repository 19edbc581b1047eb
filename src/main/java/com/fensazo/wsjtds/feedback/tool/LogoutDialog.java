/*
 * Adds two id-based helpers to a CenterDialog: one reads an input box's text with whitespace
 * trimmed, and the other switches any view on or off.
 */
package com.fensazo.wsjtds.feedback.tool;

import android.app.Activity;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * CenterDialog that also reads its input boxes and enables or disables its views.
 */
public class LogoutDialog extends CenterDialog {

    public LogoutDialog(Activity activity, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(activity, layoutResID, listenedItems, isDismiss);
    }

    /**
     * Throws if the id names no view, or names a view that is not an EditText.
     */
    public String getEditText(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
