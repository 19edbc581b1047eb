/*
 * Exercises the screenshot editor through the same intent the tab uses. Rows are typed into a text
 * field and added, and the role and row kind are chosen from list dialogs. Rows are stored under
 * their function id in SQLdaoManager, so a reopened editor lists them again. The second test uses
 * the fun_vip_name preference to decide whether saving leads to VipActivity or writes a PNG into
 * Key.SAVE_PATH. Native graphics mode is set so that a real bitmap can be encoded.
 */
package com.fensazo.wsjtds.ui.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.model.FunctionModel;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotEditActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** As the WeChat tab opens a tile: FunctionModel.getIntent(f_id) with "fun_id". */
    private ShotEditActivity open(int funId) {
        // The target class comes from FunctionModel for the id, and fun_id is put as a long, so
        // the activity must read it as a long.
        Intent intent = new Intent(app, FunctionModel.getInstance(app).getIntent(funId)).putExtra("fun_id", (long) funId);
        return Robolectric.buildActivity(ShotEditActivity.class, intent).setup().get();
    }

    private static void addRow(ShotEditActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_shot_text)).setText(text);
        activity.findViewById(R.id.bt_shot_add).performClick();
    }

    @Test
    public void rowsOfTwoRolesSurviveReopeningAndDeleteRemovesFromStore() {
        // Two roles are stored first so that the role dialog has a second entry to pick.
        SQLdaoManager.insertShopUser(new ShopUserBean(null, "甲", String.valueOf(R.mipmap.wx_role_1)));
        SQLdaoManager.insertShopUser(new ShopUserBean(null, "乙", String.valueOf(R.mipmap.wx_role_2)));
        ShotEditActivity activity = open(11);
        assertEquals("微信群聊", ((TextView) activity.findViewById(R.id.tv_shot_title)).getText().toString());
        addRow(activity, "你好[微笑]");
        activity.findViewById(R.id.tv_shot_role).performClick();
        ListView roles = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        // Position 1 picks the second role, so the next added row belongs to the role stored
        // second.
        roles.performItemClick(null, 1, 1);
        addRow(activity, "在吗");

        // Reopening with the same id rebuilds the list from storage, which is what shows the rows
        // survived.
        activity = open(11);
        ListView list = activity.findViewById(R.id.lv_shot_msg);
        assertEquals(2, list.getAdapter().getCount());
        TextView text = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_text);
        assertEquals("[文本]你好[微笑]", text.getText().toString());
        // The row text carries a type prefix and keeps the bracketed emoticon as text, with
        // exactly one ImageSpan laid over it.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
        // Looks up the uid of the second stored row to confirm it points at the role picked in the
        // dialog.
        assertEquals("乙", SQLdaoManager.queryShopUserById(SQLdaoManager.queryMsgByFunId(11).get(1).getUid()).getName());

        // Deleting the first row through its item view must drop it from both the adapter and the
        // table, leaving only the second row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_item_wxmain_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("在吗", SQLdaoManager.queryMsgByFunId(11).get(0).getText());
        assertEquals(1, SQLdaoManager.queryMsgByFunId(11).size());
    }

    @Test
    public void vipFunctionSendsNonVipToVipPageElseSavesPng() throws Exception {
        // With "18&11&", function 11 is in the listed set and saving sends a non-VIP user to
        // VipActivity. With "18&", it is not in the set, and saving goes ahead.
        SPUtil.put(app, "fun_vip_name", "18&11&");
        File dir = new File(Key.SAVE_PATH);
        File[] old = dir.listFiles();
        // The save folder is emptied first so that the file counts below see only what this test
        // writes.
        if (old != null) for (File f : old) f.delete();
        ShotEditActivity activity = open(11);
        // Position 1 of the mold dialog changes the kind of the next row before its text is added.
        activity.findViewById(R.id.tv_shot_mold).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 1, 1);
        addRow(activity, "12:00");
        activity.findViewById(R.id.bt_shot_save).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A refused save must write nothing; a folder that does not exist counts as zero files.
        assertEquals(0, dir.exists() ? dir.list().length : 0);

        SPUtil.put(app, "fun_vip_name", "18&");
        activity.findViewById(R.id.bt_shot_save).performClick();
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(files[0])) {
            in.read(head);
        }
        // The first four bytes must be the PNG signature, showing that a real PNG was encoded.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }
}
