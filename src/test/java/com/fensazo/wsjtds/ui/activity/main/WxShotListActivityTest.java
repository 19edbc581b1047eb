/*
 * Checks that the last tile of each shot list opens ShotEditActivity with that tile's function id.
 * The WeChat grid has 16 tiles, and its last tile gives 25. OtherShotListActivity opened with
 * leixin "qt" has 11 tiles, and its last tile gives 34.
 */
package com.fensazo.wsjtds.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.fensazo.wsjtds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxShotListActivityTest {

    private static Intent tapLast(WxShotListActivity activity, int count) {
        GridView grid = activity.findViewById(R.id.gv_shot_list);
        assertEquals(count, grid.getCount());
        // Position and id are both count - 1, so the last tile is tapped; the grid size is
        // asserted first so that a changed tile count fails plainly.
        grid.performItemClick(null, count - 1, count - 1);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapsOpenTheShotScreenWithTheirFunctionId() {
        Intent wx = tapLast(Robolectric.setupActivity(WxShotListActivity.class), 16);
        assertEquals(ShotEditActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals(25L, wx.getLongExtra("fun_id", 0));
        Intent other = tapLast(Robolectric.buildActivity(OtherShotListActivity.class,
                new Intent().putExtra("leixin", "qt")).setup().get(), 11);
        assertEquals(ShotEditActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(34L, other.getLongExtra("fun_id", 0));
    }
}
