/*
 * Feeds amounts into the uppercase converter and reads the result field. Amounts become Chinese
 * financial numerals, and the copy button puts the last result on the clipboard. Blank or
 * over-precise input yields an empty result with a toast.
 */
package com.fensazo.wsjtds.ui.activity.other;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.wsjtds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpperCaseTransfromActivityTest {

    private static String transform(UpperCaseTransfromActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.et_upper_amount)).setText(amount);
        activity.findViewById(R.id.bt_upper_transform).performClick();
        return ((TextView) activity.findViewById(R.id.tv_upper_result)).getText().toString();
    }

    @Test
    public void convertsAmountsAndCopiesTheResult() {
        UpperCaseTransfromActivity activity = Robolectric.setupActivity(UpperCaseTransfromActivity.class);
        // 0.05 has no yuan or jiao, so only the fen part is written. 100010000 needs a single 零
        // for its run of zeros and ends with 整. 1005.30 needs 零 inside the thousands and 整 after
        // the jiao.
        assertEquals("伍分", transform(activity, "0.05"));
        assertEquals("壹亿零壹万元整", transform(activity, "100010000"));
        assertEquals("壹仟零伍元叁角整", transform(activity, "1005.30"));
        activity.findViewById(R.id.bt_upper_copy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("壹仟零伍元叁角整", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refusesEmptyAndMalformedAmounts() {
        UpperCaseTransfromActivity activity = Robolectric.setupActivity(UpperCaseTransfromActivity.class);
        // A blank string counts as empty input, and three decimal places are refused as malformed;
        // either way the result field stays empty.
        assertEquals("", transform(activity, " "));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", transform(activity, "1.234"));
        assertEquals(activity.getString(R.string.upper_case_wrong), ShadowToast.getTextOfLatestToast());
    }
}
