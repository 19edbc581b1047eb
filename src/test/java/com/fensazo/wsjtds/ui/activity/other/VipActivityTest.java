/*
 * Opens VipActivity against TestBackend after granting four coupons to this device, then checks
 * the package list, the coupon choice and both payment buttons. A PaysuccessListener records
 * "paid" or each failure code into results in order. Tests wait on that list because payments
 * finish asynchronously. Alipay goes through PayTask, and WeChat fails as not installed.
 */
package com.fensazo.wsjtds.ui.activity.other;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.util.AppDataSave;
import com.fensazo.wsjtds.zt.bean.CouponList;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @Rule
    public TestBackend server = new TestBackend();
    private VipActivity vip;
    private final List<String> results = new ArrayList<>();

    @Before
    public void open() {
        Answer.start();
        String device = DeviceUtils.getUUID();
        server.backend.grantCoupon(device, 5, 0, 7, 1);
        server.backend.grantCoupon(device, 10, 38, 30, 1);
        server.backend.grantCoupon(device, 20, 100, 30, 1);
        server.backend.grantCoupon(device, 30, 0, -1, 1);
        vip = Robolectric.setupActivity(VipActivity.class);
        // Coupons load from the backend after setup, so opening waits until the coupon label has
        // text.
        TestBackend.awaitMain(() -> vip.tv_coupon.getText().length() > 0);
        // The listener is set after setup, so only payments made inside the tests are recorded.
        vip.setPayListener(new BaseActivity.PaysuccessListener() {
            public void PaySuccess() {
                results.add("paid");
            }

            public void PayFail(String code) {
                results.add(code);
            }
        });
    }

    @Test
    public void listsPackagesAndPicksTheBestUsableCoupon() {
        // The RecyclerView is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        vip.vipRv.measure(0, 0);
        vip.vipRv.layout(0, 0, 1080, 1920);
        assertEquals(3, vip.vipRv.getAdapter().getItemCount());
        TextView price = vip.vipRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mii_price);
        assertEquals("48元", price.getText().toString());
        // With the first package priced at 48, the coupon shown is the one with threshold 38 and
        // reduction 10.
        assertEquals("满38.0减10.0", vip.tv_coupon.getText().toString());
    }

    @Test
    public void packageTapPicksItsCouponWithoutPaying() {
        vip.vipRv.measure(0, 0);
        vip.vipRv.layout(0, 0, 1080, 1920);
        // Tapping the third package only reselects a coupon and hides the WeChat button.
        vip.vipRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestBackend.awaitMain(() -> vip.tv_coupon.getText().toString().equals("优惠金额5.0"));
        assertEquals(View.GONE, vip.wxKaitong.getVisibility());
        TestBackend.idle(300);
        // Idling 300 ms and then finding no order number confirms that no payment was started.
        assertNull(server.backend.lastOrderNo());
    }

    @Test
    public void unpaidAlipayAndMissingWeChatFail() {
        // Without approval, Alipay reports code 6001, and with no WeChat app installed the WeChat
        // button fails with 微信未安装.
        vip.zfbKaitong.performClick();
        TestBackend.awaitMain(() -> results.size() == 1);
        vip.wxKaitong.performClick();
        TestBackend.awaitMain(() -> results.size() == 2);
        // A coupon that does not fit: the WeChat button still pays by WeChat.
        for (CouponList c : AppDataSave.getInstance().getCouponList()) {
            if (c.getFill_money() == 100) {
                // The coupon whose fill money is 100 is handed back through onActivityResult as if
                // it had been chosen on another screen.
                vip.onActivityResult(151, Activity.RESULT_OK, new Intent().putExtra("data", c));
            }
        }
        vip.wxKaitong.performClick();
        TestBackend.awaitMain(() -> results.size() == 3);
        assertEquals(List.of("6001", "微信未安装", "微信未安装"), results);
        assertFalse(DataSaveUtils.getInstance().isVip());
    }

    @Test
    public void paidAlipayMakesVip() {
        // backend.markPaid is registered to run for the next Alipay payment, after which the
        // device must be VIP and Constants.vip.isIsout() must be false.
        PayTask.approveNext(server.backend::markPaid);
        vip.zfbKaitong.performClick();
        TestBackend.awaitMain(() -> results.contains("paid"));
        assertTrue(DataSaveUtils.getInstance().isVip());
        assertFalse(Constants.vip.isIsout());
    }
}
