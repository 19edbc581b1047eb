/*
 * Grants three coupons to this device on the backend and opens CouponActivity in select mode. It
 * checks each row's state label, then taps the usable row and expects that coupon back as the
 * activity result.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.zt.bean.CouponList;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void showsStatesAndReturnsTheChosenCoupon() {
        Answer.start();
        String device = DeviceUtils.getUUID();
        // The grantCoupon arguments go straight to the backend; the three calls differ so that
        // each coupon lands in a different state.
        server.backend.grantCoupon(device, 8, 0, 7, 2);
        server.backend.grantCoupon(device, 6, 0, -1, 1);
        // The returned id is kept so it can be matched against the coupon the activity hands back.
        int usable = server.backend.grantCoupon(device, 5, 30, 7, 1);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("select", true)).setup().get();
        TestBackend.awaitMain(() -> coupons.adapter.getItemCount() == 3);
        // The list is measured and laid out so that view holders exist for
        // findViewHolderForAdapterPosition.
        coupons.rvCoupon.measure(0, 0);
        coupons.rvCoupon.layout(0, 0, 1080, 1920);
        // The usable coupon was granted last but shows first, so rows are not in grant order.
        String[] states = {"待使用", "已过期", "已使用"};
        for (int i = 0; i < 3; i++) {
            TextView state = coupons.rvCoupon.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_state);
            assertEquals(states[i], state.getText().toString());
        }
        // With select set to true, a row tap finishes the activity with RESULT_OK and puts the
        // coupon under "data".
        coupons.rvCoupon.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        CouponList chosen = (CouponList) shadowOf(coupons).getResultIntent().getSerializableExtra("data");
        assertEquals(usable, chosen.getId());
    }
}
