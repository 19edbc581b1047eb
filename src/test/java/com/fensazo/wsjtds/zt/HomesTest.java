/*
 * Checks navigation on the two home screens by clicking views and reading the intents that
 * Robolectric recorded. It covers the sixteen-tile grid and bottom buttons of MainNewActivity, and
 * the tool tiles of HuaweiMainActivity. The click helper idles the main looper so that starts
 * queued by a click are recorded before they are read. The HuaweiMainActivity test also covers two
 * indirect routes: an album result that opens the editor, and an EventBus jump event that opens
 * the speed screen. On both screens the first back press only shows a toast.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.add.activity.VideoSelectActivity;
import com.fensazo.wsjtds.add.activity.VideoSpeedActivity;
import com.fensazo.wsjtds.add.activity.WebScreenSetActivity;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.easyphotos.ui.AlbumActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;
import com.fensazo.wsjtds.ui.activity.main.ShotEditActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomesTest {
    @Rule
    public TestBackend server = new TestBackend();

    /** Clicks the view id of activity and returns the intent it started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets click handlers that post their startActivity run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each click's intent is read
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Targets are compared by class name, because these intents carry an explicit component.
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeTilesIconsAndBack() {
        MainNewActivity main = Robolectric.setupActivity(MainNewActivity.class);
        RecyclerView grid = main.findViewById(R.id.fwc_recycler);
        assertEquals(16, grid.getAdapter().getItemCount());
        // Position 1 is the group chat tile; it is checked by its label and then by the intent it
        // starts.
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("微信群聊", ((TextView) tile.findViewById(R.id.tv_item_main_often_fun)).getText().toString());
        tile.performClick();
        // No idle is needed here, because the tile's start is recorded right after the click.
        Intent shot = shadowOf(main).getNextStartedActivity();
        assertEquals(ShotEditActivity.class.getName(), target(shot));
        // The tile passes its function id to the editor, 11 for this tile.
        assertEquals(11L, shot.getLongExtra("fun_id", 0));
        assertEquals(VipActivity.class.getName(), target(click(main, R.id.mn_vip)));
        assertEquals(SettingActivity.class.getName(), target(click(main, R.id.mn_mine)));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back press right after the first finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachRestrictedHomeTileOpensItsTool() {
        // The controller is kept so that destroy can run at the end of the test.
        ActivityController<HuaweiMainActivity> controller = Robolectric.buildActivity(HuaweiMainActivity.class).setup();
        HuaweiMainActivity home = controller.get();
        assertEquals(SettingActivity.class.getName(), target(click(home, R.id.iv_mine)));
        assertEquals(UpperCaseTransfromActivity.class.getName(), target(click(home, R.id.iv_dxzh)));
        Intent qr = click(home, R.id.iv_ewm);
        assertEquals(QCodeActivity.class.getName(), target(qr));
        // Both QR tiles open QCodeActivity; only the QRCODE_TYPE extra tells them apart, false
        // here and true for the beautify tile.
        assertFalse(qr.getBooleanExtra(FunctionCons.QRCODE_TYPE, false));
        Intent beautify = click(home, R.id.iv_ewmmh);
        assertEquals(QCodeActivity.class.getName(), target(beautify));
        assertTrue(beautify.getBooleanExtra(FunctionCons.QRCODE_TYPE, false));
        assertEquals(CaculaterActivity.class.getName(), target(click(home, R.id.iv_jsq)));
        assertEquals(WebScreenSetActivity.class.getName(), target(click(home, R.id.ll_wycjt)));
        // Pairs of tile id and the jumpType that VideoSelectActivity should receive, read two
        // entries at a time.
        int[] jumps = {R.id.ll_spbs, 3, R.id.ll_spdf, 4, R.id.ll_spjj, 6};
        for (int i = 0; i < jumps.length; i += 2) {
            Intent pick = click(home, jumps[i]);
            assertEquals(VideoSelectActivity.class.getName(), target(pick));
            assertEquals(jumps[i + 1], pick.getIntExtra("jumpType", 0));
        }
        // These four tiles all open the album picker.
        for (int id : new int[]{R.id.ll_spjy, R.id.ll_tppj, R.id.ll_tpsy, R.id.ll_tz}) {
            assertEquals(AlbumActivity.class.getName(), target(click(home, id)));
        }
        // 图片编辑 after 图片贴纸 opens the editor at its plain start.
        shadowOf(home).receiveResult(click(home, R.id.ll_spjy), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>()));
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("photos_edit_page", -1));
        // Posting event_jump with type 3 starts VideoSpeedActivity with the event's path, which
        // shows the activity receives bus events while resumed.
        EventBus.getDefault().post(new EventStrings("event_jump", "/sdcard/a.mp4", 3));
        Intent speed = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoSpeedActivity.class.getName(), target(speed));
        assertEquals("/sdcard/a.mp4", speed.getStringExtra("path"));

        // A single back press shows a toast and leaves the activity running.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        controller.destroy();
    }
}
