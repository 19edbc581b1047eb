/*
 * Runs the start-up database routine twice and checks that it is idempotent. The first run seeds
 * seven shop users and ten bank cards. The second run finds data present and only resets each
 * user's image to its mipmap resource id.
 */
package com.fensazo.wsjtds.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataUtilsTest {

    /** SplashActivity.initDatabase: seed when absent, else re-point icons. */
    private static void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Each has-check picks between seeding and the icon update for its kind, so a later start
        // never re-seeds a kind that already has rows.
        if (!UserDataUtils.hasWxUsers()) UserDataUtils.setWxUsers(context); else UserDataUtils.updateWxUserIcon();
        if (!UserDataUtils.hasZfbUsers()) UserDataUtils.setZfbUsers(context); else UserDataUtils.updateZfbUserIcon();
        if (!UserDataUtils.hasBankDatas()) UserDataUtils.setBankCards(context); else UserDataUtils.updateBankData();
    }

    @Test
    public void firstStartSeedsOnceAndLaterStartsRepointIcons() {
        start();
        assertEquals(7, SQLdaoManager.queryAllShopUser().size());
        assertEquals(10, SQLdaoManager.queryBankCards(null).size());
        ShopUserBean first = SQLdaoManager.queryAllShopUser().get(0);
        // Overwrites the first user's image with an arbitrary value so that the second start has
        // something to reset.
        SQLdaoManager.updateShopUserImage(first.get_id(), "12345");

        start();
        // The counts are unchanged after the second start, which shows the has-checks kept the
        // seeders from running again.
        assertEquals(7, SQLdaoManager.queryAllShopUser().size());
        assertEquals(10, SQLdaoManager.queryBankCards(null).size());
        // The icon update stores the resource id as a decimal string, so the first user's image is
        // back to wx_role_1.
        assertEquals(String.valueOf(R.mipmap.wx_role_1), SQLdaoManager.queryShopUserById(first.get_id()).getImage());
    }
}
