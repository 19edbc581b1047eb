/*
 * Opens MainActiviy with a one-ad UpdateBean and checks the screen: the VIP flag is reset, the
 * banner shows, and the six-tool grid opens each tool's screen in order. It also checks that the
 * settings button and the two shot-list buttons start the right activities.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.base.MenuBase;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.main.OtherShotListActivity;
import com.fensazo.wsjtds.ui.activity.main.WxShotListActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActiviyTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void showsSixToolsThatOpenTheirScreensAndNoVipWithoutItsFile() {
        // Gson's lenient parsing accepts the unquoted keys and single quotes; the one ad image is
        // served from the test backend's URL.
        Constants.updateBean = new Gson().fromJson("{ads:[{img:'" + server.backend.url() + "/ad/1.png'}]}", UpdateBean.class);
        // vipInt is set to 1 first, so the assert after launch shows the activity itself reset it
        // to 0.
        BaseActivity.vipInt = 1;

        MainActiviy activity = Robolectric.setupActivity(MainActiviy.class);
        assertEquals(0, BaseActivity.vipInt);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_banner).getVisibility());
        GridView grid = activity.findViewById(R.id.gv_main_often);
        String[] names = {"角色库", "银行卡", "计算器", "大写转换", "二维码", "VIP"};
        Class<?>[] screens = {PersonListActivity.class, BankCardListActivity.class, CaculaterActivity.class,
                UpperCaseTransfromActivity.class, QCodeActivity.class, VipActivity.class};
        assertEquals(names.length, grid.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((MenuBase) grid.getItemAtPosition(i)).getName());
            // performItemClick with a null view still reaches the grid's item listener, which
            // starts the tool at position i.
            grid.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.main_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.main_wxjt).performClick();
        assertEquals(WxShotListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.main_qtjt).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherShotListActivity.class.getName(), other.getComponent().getClassName());
        // The other-shots button tags its list with leixin "qt".
        assertEquals("qt", other.getStringExtra("leixin"));
    }
}
