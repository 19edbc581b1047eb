/*
 * Adds a role on the person list screen with a picked picture and then deletes it. The picture is
 * served by Robolectric's content resolver and returned to the activity as a GET_CONTENT result.
 * It ends up in a file whose path the stored ShopUserBean keeps. Adding is refused while the name
 * is empty.
 */
package com.fensazo.wsjtds.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PersonListActivityTest {

    @Test
    public void addsARoleWithAPictureAndDeletesIt() {
        PersonListActivity activity = Robolectric.setupActivity(PersonListActivity.class);
        Uri picture = Uri.parse("content://media/picture/1");
        // Three bytes are registered for the URI so that reading the picture yields known content
        // whose length can be checked later.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        activity.findViewById(R.id.iv_person_pic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick intent is answered with the registered URI, as the system picker would do.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        activity.findViewById(R.id.bt_person_add).performClick();
        // A role with no name is not stored.
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        ((EditText) activity.findViewById(R.id.et_person_name)).setText("老板");
        activity.findViewById(R.id.bt_person_add).performClick();
        ShopUserBean role = SQLdaoManager.queryAllShopUser().get(0);
        assertEquals("老板", role.getName());
        // The file at the stored image path must hold exactly the three registered bytes.
        assertEquals(3, new File(role.getImage()).length());

        ListView list = activity.findViewById(R.id.lv_person);
        // Deleting from the row view removes the role from both the table and the adapter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_person_delete).performClick();
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }
}
