/*
 * Tests two flows started from a bare host activity. The album must return the ticked photos
 * within a count limit. The jigsaw screen must stitch two pictures into one saved image. Each flow
 * is started through EasyPhotos, and the intent started for a result is then replayed into a
 * screen built by Robolectric.
 */
package com.fensazo.wsjtds.easyphotos;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.easyphotos.ui.AlbumActivity;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EasyPhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void setUp() {
        // Granted in setUp, before the host is built, so every test starts with storage access.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void albumReturnsTheTickedPhotosUpToTheCount() {
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        // Count 2 caps the selection; request code 103 is passed as given.
        EasyPhotos.createAlbum(home, false, GlideEngine.getInstance()).setCount(2).start(103);
        // The album is built from the intent the host started for a result, so it carries the
        // options set above.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = album.findViewById(R.id.gv_photos);

        // Ticks go in the order 2 then 0, and the result must keep that order rather than the grid
        // order.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1); // a third one is past the count
        album.findViewById(R.id.tv_done).performClick();

        ArrayList<Photo> got = shadowOf(album).getResultIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // Comparing with items 2 and then 0 checks order and count together; item 1 must not
        // appear.
        assertEquals(Arrays.asList(grid.getItemAtPosition(2), grid.getItemAtPosition(0)), got);
    }

    @Test
    public void stitchingTwoPicturesGivesOneAsTallAsBoth() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        // Two PNGs, both 100 pixels wide and 60 and 40 pixels tall, are written to the cache and
        // wrapped as Photos.
        for (int h : new int[]{60, 40}) {
            File f = new File(app.getCacheDir(), h + ".png");
            try (FileOutputStream os = new FileOutputStream(f)) {
                Bitmap.createBitmap(100, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            photos.add(new Photo(Uri.fromFile(f), f.getPath(), f.getName(), f.length()));
        }
        File dir = new File(app.getCacheDir(), "out");
        // The picture must be saved inside dir, which the assertion below reads.
        EasyPhotos.startPuzzleWithPhotos(home, photos, dir.getPath(), "p", 104, false, null);
        JigsawActivity jigsaw = Robolectric.buildActivity(JigsawActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ImageView result = jigsaw.findViewById(R.id.iv_result);
        // Loading is asynchronous: up to 500 rounds of a 10 ms sleep and a looper idle, about 5 s
        // in all, until the result image appears.
        for (int i = 0; i < 500 && result.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Save is clicked once the result is drawn, or after the wait gives up.
        jigsaw.findViewById(R.id.tv_save).performClick();

        // The first file in dir is the saved picture; heights 60 and 40 add up to 100 at the
        // shared width of 100.
        Bitmap saved = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }
}
