/*
 * Answers whether a switch is on, using the switch list saved by the SDK's DataSaveUtils.
 */
package com.fensazo.wsjtds.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class SwitchUtils {

    /**
     * A stored switch is open when its val1 is 1; a code that is not stored gives defaultValue.
     */
    public static boolean isOpenSwitch(String code, boolean defaultValue) {
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            // The first entry with the code decides, and a missing list counts as no entries.
            for (Swt swt : swts) {
                if (code.equals(swt.getCode())) {
                    return swt.getVal1() == 1;
                }
            }
        }
        return defaultValue;
    }
}
