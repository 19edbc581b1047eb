package com.fensazo.wsjtds.add.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects the events posted while this test object is registered.
     */
    private final List<EventStrings> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventStrings event) {
        posted.add(event);
    }

    @Test
    public void pickedVideoIsPostedForTheSpeedTool() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentValues video = new ContentValues();
        video.put(MediaStore.MediaColumns.DISPLAY_NAME, "a.mp4");
        // A single video row named a.mp4 is inserted, so list position 0 is that video.
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The numbers 1, 3 and 3 are passed as given; the test expects the last 3 back as the
        // event's type.
        VideoSelectActivity.startJump(home, 1, 3, 3);
        VideoSelectActivity select = Robolectric.buildActivity(VideoSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // Registering only around the click keeps events from other code out of posted.
        EventBus.getDefault().register(this);
        ((ListView) select.findViewById(R.id.lv_video)).performItemClick(null, 0, 0);
        EventBus.getDefault().unregister(this);

        assertEquals("event_jump", posted.get(0).getEvent());
        assertTrue(posted.get(0).getValue().endsWith(".mp4"));
        assertEquals(3, posted.get(0).getType());
        assertTrue(select.isFinishing());
    }

    @Test
    public void typedAddressLoadsInTheWebView() {
        WebScreenSetActivity web = Robolectric.buildActivity(WebScreenSetActivity.class).setup().get();
        ((EditText) web.findViewById(R.id.et_url)).setText("localhost/page");
        web.findViewById(R.id.tv_go).performClick();
        assertEquals("http://localhost/page", shadowOf((WebView) web.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }
}
