/*
 * Tests the promoter screens: binding a friend's invitation code, showing and copying one's own
 * code, the WeChat service contact, the income list, the withdrawal checks and the withdrawal
 * records. Each test first stores an install id in SpUtils and sends promoter requests through
 * HttpsUtils, awaiting each reply with Answer. This way the backend behind the TestBackend rule
 * already holds the promoter, its sales and its withdrawals before a screen opens. The screens are
 * then built with Robolectric and clicked through helpers that idle the main looper. Each test
 * checks the resulting toasts, texts, clipboard and cached preferences.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.time.Duration;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoterTest {
    @Rule
    public TestBackend server = new TestBackend();

    /** Becomes a promoter (or reads its info again) as the install with this id. */
    private static DrpUserGetinfo join(String device) {
        // The tests call join("me") last before opening a screen, relying on this stored id to
        // pick the promoter that later requests act for.
        SpUtils.getInstance().putString("gt_uuid", device);
        // The empty braces make an anonymous subclass, which keeps the type argument in the
        // class's generic superclass, where reflection can read it.
        Answer<BaseActivationDataBean<DrpUserGetinfo>> ack = new Answer<BaseActivationDataBean<DrpUserGetinfo>>() {};
        // With an empty code, the backend creates the promoter on the first call and otherwise
        // returns its current figures; earn relies on this to read the new balance by joining
        // again.
        HttpsUtils.drpUserSave("", ack);
        return ack.await().getData();
    }

    /** "me" joins and a friend it referred pays sale. */
    private DrpUserGetinfo earn(double sale) {
        // The first join creates "me" and its code, and the sale is credited to that code's
        // promoter. The second join re-reads the figures. The tests assert 30.0 for a sale of 100,
        // so each sale adds 30 percent.
        server.backend.addReferralSale(join("me").getRkey(), sale);
        return join("me");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // SmartRefreshLayout's auto-refresh animation
        return activity;
    }

    private static void awaitToast(String text) {
        // Used where the toast can only follow a network reply, unlike the checks asserted
        // straight after a click.
        TestBackend.awaitMain(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks, then lets the binding's debounce end so the next click counts. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void bindingAnInvitationCode() {
        // The friend joins first so that its code exists. Joining as "me" afterwards leaves "me"
        // as the install the screen acts for.
        String friendCode = join("friend").getRkey();
        join("me");
        EnterInvitationCodeActivity activity = open(EnterInvitationCodeActivity.class);
        EditText code = activity.findViewById(R.id.et_key_code);
        click(activity, R.id.tv_done);
        // This is asserted straight after the click with no await, so an empty code must be
        // refused before any request is made.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());

        // NOSUCH contains an O, a letter that the backend's code alphabet leaves out, so it can
        // never match a generated code.
        code.setText("NOSUCH");
        click(activity, R.id.tv_done);
        awaitToast("邀请码不存在");

        code.setText(friendCode);
        click(activity, R.id.tv_done);
        // A good code shows the coupon dialog under the tag get_coupon and sets the coupons
        // preference. Closing the dialog must then remove the fragment.
        TestBackend.awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("get_coupon") != null);
        assertTrue(SpUtils.getInstance().getBoolean("coupons", false));
        GetCouponFragment dialog = (GetCouponFragment) activity.getSupportFragmentManager().findFragmentByTag("get_coupon");
        dialog.getView().findViewById(R.id.iv_close).performClick();
        TestBackend.awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("get_coupon") == null);
    }

    @Test
    public void ownCodeIsShownAndCopied() {
        earn(100);
        OwnInvitationCodeActivity activity = open(OwnInvitationCodeActivity.class);
        // The code arrives with the promoter info reply, so the test waits until it is filled in.
        TestBackend.awaitMain(() -> !text(activity, R.id.tv_code).isEmpty());
        // join with an empty code returns the existing promoter, so its rkey is the one the screen
        // should show.
        assertEquals(join("me").getRkey(), text(activity, R.id.tv_code));
        // 30.0 is the commission on the sale of 100 earned above.
        assertEquals("30.0", text(activity, R.id.tv_balance));
        click(activity, R.id.tv_copy);
        assertEquals(text(activity, R.id.tv_code), clipboard());
    }

    @Test
    public void weChatServiceShowsAndCopiesTheSwitchContact() {
        // val2 holds two contacts joined by '&'. The screen is expected to show and copy only the
        // first one, kefu_a.
        server.backend.setSwitch("S4153876", 1, "kefu_a&kefu_b");
        Answer.start();
        WeChatServiceActivity activity = open(WeChatServiceActivity.class);
        assertEquals("微信：kefu_a", text(activity, R.id.tv_wx));
        click(activity, R.id.tv_copy);
        assertEquals("kefu_a", clipboard());
    }

    @Test
    public void incomeListsTheProfitRows() {
        earn(100);
        IncomeActivity activity = open(IncomeActivity.class);
        // One referral sale gives exactly one profit row. Both the adapter and the summary text
        // fill only after the reply, so both are awaited.
        TestBackend.awaitMain(() -> activity.incomeAdapter.getItemCount() == 1 && !text(activity, R.id.tv_income_summation).isEmpty());
        assertEquals(30.0, activity.incomeAdapter.getItem(0).getAmount(), 0.001);
        assertEquals("30.0", text(activity, R.id.tv_income_summation));
    }

    @Test
    public void withdrawalIsCheckedThenRecorded() {
        // The promoter info returned by earn is cached as JSON under Promotion_Code. The
        // assertions below show the screen working from this cache: a 30.0 balance and a 10.0
        // minimum.
        SpUtils.getInstance().putString("Promotion_Code", new Gson().toJson(earn(100)));
        ImmediateWthdrawalActivity activity = open(ImmediateWthdrawalActivity.class);
        // Each toast is read straight after the click with no await. In turn: 5 is under the
        // minimum, 31 is over the 30.0 balance, then an empty name and an empty account are
        // refused.
        assertEquals("提现金额需大于10.0", withdraw(activity, "5", "张三", "zs@pay"));
        assertEquals("提现金额不足", withdraw(activity, "31", "张三", "zs@pay"));
        assertEquals("请填写您的姓名", withdraw(activity, "20", "", "zs@pay"));
        assertEquals("请填写您的支付宝账号", withdraw(activity, "20", "张三", ""));
        // A valid 20 is sent and the screen closes when the request is done. The cached balance
        // then falls from 30.0 to 10.0.
        withdraw(activity, "20", "张三", "zs@pay");
        TestBackend.awaitMain(activity::isFinishing);
        assertEquals(10.0, new Gson().fromJson(SpUtils.getInstance().getString("Promotion_Code"), DrpUserGetinfo.class).getMoney(), 0.001);
    }

    @Test
    public void withdrawalClosesWhenTheRefreshFails() {
        SpUtils.getInstance().putString("Promotion_Code", new Gson().toJson(earn(100)));
        // The info path now answers HTTP 404, so the refresh after the withdrawal fails; the
        // screen must still close.
        server.backend.answer("/drp/user/info", null);
        ImmediateWthdrawalActivity activity = open(ImmediateWthdrawalActivity.class);
        withdraw(activity, "20", "张三", "zs@pay");
        TestBackend.awaitMain(activity::isFinishing);
    }

    /**
     * Returns whatever toast is latest at the moment of the click, without waiting for any reply.
     */
    private static String withdraw(Activity activity, String sum, String name, String account) {
        ((EditText) activity.findViewById(R.id.money)).setText(sum);
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.account)).setText(account);
        click(activity, R.id.determine);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void recordsShowStatesAndCachedFigures() {
        // A sale of 150 earns 45.0, at the 30.0 per 100 that the other tests show.
        String code = earn(150).getRkey();
        // Four withdrawals of 10 leave a balance of 5.0. Each withdrawal except the last is then
        // settled as the newest one: the first is paid (1), the second refused and refunded (2),
        // the third refused (3), and the fourth stays pending. The refund puts 10 back, giving a
        // 15.0 balance and 30.0 withdrawn.
        for (int state = 1; state <= 4; state++) {
            Answer<BaseActivationBean> ack = new Answer<BaseActivationBean>() {};
            HttpsUtils.drpPayAdd("10", 1, "张三", "zs@pay", ack);
            assertTrue(ack.await().isIssucc());
            if (state < 4) {
                server.backend.settlePay(code, state);
            }
        }
        WithdrawalsRecordActivity activity = open(WithdrawalsRecordActivity.class);
        TestBackend.awaitMain(() -> activity.withdrawalAdapter.getItemCount() == 4 && !text(activity, R.id.tv_balance).isEmpty());
        RecyclerView list = activity.findViewById(R.id.rv_withdrawal);
        // A RecyclerView binds its rows only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows come newest first, so the labels run from the pending fourth withdrawal back to the
        // paid first one.
        String[] labels = {"审核中", "已拒绝(不返还到余额)", "已拒绝(返还到余额)", "已成功"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_state)).getText().toString());
        }
        activity.finish();

        // This screen is built without the two-second idle or any await. The figures read right
        // after setup must therefore come from what the first screen cached.
        WithdrawalsRecordActivity again = Robolectric.buildActivity(WithdrawalsRecordActivity.class).setup().get();
        assertEquals("15.0", text(again, R.id.tv_balance));
        assertEquals("30.0", text(again, R.id.tv_cumulative_withdrawal));
    }
}
