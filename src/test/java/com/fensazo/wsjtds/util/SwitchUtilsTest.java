/*
 * Checks SwitchUtils.isOpenSwitch against the switch list that DataSaveUtils holds. Once a parsed
 * UpdateBean is saved, a listed code's val1 decides the result whatever the second argument is: 1
 * opens the switch and 0 closes it.
 */
package com.fensazo.wsjtds.util;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchUtilsTest {
    @Test
    public void openClosedAndAbsentSwitches() {
        assertTrue(SwitchUtils.isOpenSwitch("S4153877", true));
        DataSaveUtils.getInstance().saveUpdate(new Gson().fromJson("{\"issucc\":true,\"swt\":["
                + "{\"code\":\"S4153877\",\"val1\":1},{\"code\":\"S4153878\",\"val1\":0}]}", UpdateBean.class));
        // S4153877 has val1 1, so it reads as open even though the second argument is false.
        assertTrue(SwitchUtils.isOpenSwitch("S4153877", false));
        assertFalse(SwitchUtils.isOpenSwitch("S4153878", true));
        // A code missing from the saved list falls back to the second argument, as this pair of
        // asserts shows.
        assertTrue(SwitchUtils.isOpenSwitch("S4153879", true));
        assertFalse(SwitchUtils.isOpenSwitch("S4153879", false));
    }
}
