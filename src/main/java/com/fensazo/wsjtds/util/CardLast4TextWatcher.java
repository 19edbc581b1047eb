/*
 * Rewrites the watched field after each edit, so it must be attached to the same EditText it was
 * built with.
 */
package com.fensazo.wsjtds.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号后四位输入框：只留数字，最多四位
 */
public class CardLast4TextWatcher implements TextWatcher {

    private final EditText editText;

    public CardLast4TextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // setText fires this watcher again; the second pass finds the text already clean and
        // stops, so 12a345 settles as 1234 with the cursor at the end.
        if (!digits.equals(s.toString())) {
            editText.setText(digits);
            editText.setSelection(digits.length());
        }
    }
}
