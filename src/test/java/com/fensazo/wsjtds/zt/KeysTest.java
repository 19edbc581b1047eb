/*
 * Exercises the activation-key screens against the TestBackend rule. ActivationCodeActivity lists
 * key goods and buys one, OwnKeyActivity lists owned keys and shares them, and EnterKeyActivity
 * redeems a key. A purchase goes from PayTask approval to the backend marking the order paid.
 * After that the bought and unused counts rise and the key shows in the owned list, and redeeming
 * it makes DataSaveUtils report VIP. The counts must also read zero when the items answer has
 * success but no list.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.BaseActivity;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Before
    public void start() {
        Answer.start();
    }

    private static String text(BaseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(BaseActivity a) {
        // The list is laid out on a 1080 by 1920 area so that view holders exist for the lookups
        // that follow.
        RecyclerView rv = a.findViewById(R.id.rv_key);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void buyingKeysShowsGoodsAndCounts() {
        ActivationCodeActivity buy = Robolectric.setupActivity(ActivationCodeActivity.class);
        // Waits until the goods list is set and both count requests have answered, with each count
        // starting at zero.
        TestBackend.awaitMain(() -> list(buy).getAdapter() != null && text(buy, R.id.tv_unused_key).equals("0个") && text(buy, R.id.tv_bought_key).equals("0个"));
        RecyclerView rv = list(buy);
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView price = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price);
        // The first good's price shows as ¥48.
        assertEquals("¥48", price.getText().toString());
        // A row tap only selects its good; WeChat pay shows for the goods that offer it.
        list(buy).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, buy.findViewById(R.id.tv_wechat).getVisibility());
        list(buy).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_wechat).getVisibility());
        // After 300 ms of idling the backend still has no order number, which shows the row taps
        // created no order.
        TestBackend.idle(300);
        assertNull(server.backend.lastOrderNo());

        // Approves the next PayTask call by marking the order paid on the backend, so the
        // tv_alipay click completes a purchase.
        PayTask.approveNext(server.backend::markPaid);
        buy.findViewById(R.id.tv_alipay).performClick();
        // Both counts going to 1个 shows the screen refreshed after payment.
        TestBackend.awaitMain(() -> text(buy, R.id.tv_unused_key).equals("1个") && text(buy, R.id.tv_bought_key).equals("1个"));
    }

    @Test
    public void countsTakeASuccessWithoutList() {
        // The items endpoint answers success with no list, which both screens must show as zero
        // counts.
        server.backend.answer("/cdkey/items", "{\"issucc\":true}");
        OwnKeyActivity own = Robolectric.setupActivity(OwnKeyActivity.class);
        ActivationCodeActivity buy = Robolectric.setupActivity(ActivationCodeActivity.class);
        TestBackend.awaitMain(() -> text(own, R.id.tv_bought_key).equals("0个") && text(own, R.id.tv_unused_key).equals("0个")
                && text(buy, R.id.tv_bought_key).equals("0个") && text(buy, R.id.tv_unused_key).equals("0个"));
    }

    @Test
    public void emptyAndUnknownKeysAreRefused() {
        EnterKeyActivity enter = Robolectric.setupActivity(EnterKeyActivity.class);
        enter.findViewById(R.id.tv_done).performClick();
        // An empty key is refused with a toast on the click itself.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        TestBackend.idle(0);
        enter.etKeyCode.setText("NOSUCHKEY");
        enter.findViewById(R.id.tv_done).performClick();
        // An unknown key gets the not-found message as a toast and leaves the user non-VIP.
        TestBackend.awaitMain(() -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DataSaveUtils.getInstance().isVip());
    }

    @Test
    public void paidKeyIsSharedAndRedeemsToVip() {
        OwnKeyActivity own = Robolectric.setupActivity(OwnKeyActivity.class);
        boolean[] paid = {false};
        own.setPayListener(new BaseActivity.PaysuccessListener() {
            public void PaySuccess() {
                paid[0] = true;
            }

            public void PayFail(String code) {
            }
        });
        PayTask.approveNext(server.backend::markPaid);
        // payAC(1) pays for a key directly; the listener's PaySuccess marks completion.
        own.payAC(1);
        TestBackend.awaitMain(() -> paid[0]);

        OwnKeyActivity own2 = Robolectric.setupActivity(OwnKeyActivity.class);
        // A new OwnKeyActivity loads the owned list, which now holds the one paid key.
        TestBackend.awaitMain(() -> own2.keyAdapter.getData().size() == 1);
        String key = own2.keyAdapter.getData().get(0).getCd();
        list(own2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a key starts an activity whose intent wraps, under EXTRA_INTENT, a share intent
        // carrying the key as EXTRA_TEXT.
        Intent share = shadowOf(own2).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(key, share.getStringExtra(Intent.EXTRA_TEXT));

        EnterKeyActivity enter = Robolectric.setupActivity(EnterKeyActivity.class);
        enter.etKeyCode.setText(key);
        enter.findViewById(R.id.tv_done).performClick();
        // Redeeming a valid key finishes the screen, after which VIP is on.
        TestBackend.awaitMain(enter::isFinishing);
        assertTrue(DataSaveUtils.getInstance().isVip());
    }
}
