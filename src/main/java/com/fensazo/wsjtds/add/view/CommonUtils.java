/*
 * Reads switch values the SDK keeps locally: it finds a switch by its code and takes the first
 * '&'-separated part of its val2.
 */
package com.fensazo.wsjtds.add.view;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class CommonUtils {

    /**
     * val2 of the stored switch with this code, "" when there is none.
     */
    public static String penSwtByCodeToVal2(String code) {
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            for (Swt swt : swts) {
                // code must not be null, since code.equals is called on it. The first switch with
                // an equal code wins.
                if (code.equals(swt.getCode())) {
                    return swt.getVal2() == null ? "" : swt.getVal2();
                }
            }
        }
        return "";
    }

    /**
     * First of the "&"-separated values of a switch's val2 (the whole val2 when it has one).
     */
    public static String getVal2Str1(String val2) {
        if (val2 == null) {
            return "";
        }
        // "a&b" gives "a"; text without '&' comes back whole.
        return val2.split("&")[0];
    }
}
