/*
 * Opens ImageProcessingActivity on two generated solid-blue PNGs and checks its tools end to end:
 * a text watermark saved in batch and single mode, a brush stroke with undo, and a sticker tap by
 * a non-VIP user. The open helper builds the photo list, grants storage permission and starts the
 * activity on a given edit page. markedAfterText clears the save folder, adds a text mark and
 * saves. It then counts the saved files that carry a red mark on the blue by scanning their
 * pixels.
 */
package com.fensazo.wsjtds.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.store.Key;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProcessingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ImageProcessingActivity open(int page) throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The files live in the TemporaryFolder rule, so each test writes fresh p0 and p1
            // files.
            File f = tmp.newFile("p" + i + ".png");
            Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            try (FileOutputStream os = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            photos.add(new Photo(Uri.fromFile(f), f.getPath(), f.getName(), f.length()));
        }
        // Write permission is granted before launch so that saving to Key.SAVE_PATH can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class)
                .putParcelableArrayListExtra(Key.BATCH_PHOTOS, photos).putExtra(Key.PHOTOS_EDIT_PAGE, page);
        ImageProcessingActivity activity = Robolectric.buildActivity(ImageProcessingActivity.class, intent).setup().get();
        // Idling lets the work the activity queued during setup finish before the caller inspects
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickItem(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** How many saved photos carry the red watermark on their blue. */
    private int markedAfterText(boolean batch) throws Exception {
        File dir = new File(Key.SAVE_PATH);
        // Old saves are deleted so that the files in the folder are exactly this run's output.
        if (dir.exists()) for (File f : dir.listFiles()) f.delete();
        ImageProcessingActivity activity = open(26);
        click(batch ? activity.mBatchText : activity.mSingleText);
        click(activity.mAddText);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("MARK");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // tv_done saves both photos in either mode, marked or not, so two files appear.
        click(activity.findViewById(R.id.tv_done));
        File[] saved = dir.listFiles();
        assertEquals(2, saved.length);
        int marked = 0;
        for (File f : saved) {
            Bitmap b;
            try (FileInputStream in = new FileInputStream(f)) {
                b = BitmapFactory.decodeStream(in);
            }
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            int red = 0;
            // A pixel counts as red when its red channel is above 150 and its blue channel is
            // below 100, which the plain blue fill never meets.
            for (int c : px) if (Color.red(c) > 150 && Color.blue(c) < 100) red++;
            // A file counts as marked only when it has more than 20 red pixels.
            if (red > 20) marked++;
        }
        return marked;
    }

    @Test
    public void opensWithPhotosCountAndTextTool() throws Exception {
        ImageProcessingActivity activity = open(26);
        // The count label reflects the two photos passed in.
        assertEquals("共2张", activity.mPhotosCountText.getText().toString());
        assertEquals(2, activity.mPhotosRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mTextLibLayout.getVisibility());
    }

    @Test
    public void watermarkInBatchModeGoesOnEveryPhoto() throws Exception {
        assertEquals(2, markedAfterText(true));
    }

    @Test
    public void watermarkInSingleModeGoesOnTheShownPhoto() throws Exception {
        assertEquals(1, markedAfterText(false));
    }

    @Test
    public void brushStrokeChangesPixelsAndUndoRestoresThem() throws Exception {
        ImageProcessingActivity activity = open(26);
        // Bottom tool 3 selects the brush used for the stroke below.
        clickItem(activity.mBottomRecyclerView, 3);
        ImageView photo = activity.findViewById(R.id.iv_photo);
        Bitmap before = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The stroke runs at half the root layout's height, with x = w * (0.3 + i * 0.2); on a
        // width of 1000 that gives 300, 500 and 700.
        float w = activity.mRootLayout.getWidth(), y = activity.mRootLayout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down, move and up are sent in that order so that they form one stroke.
            activity.mRootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], w * (0.3f + i * 0.2f), y, 0));
        }
        // The bitmap shown after the stroke differs from the one captured before it.
        assertFalse(before.sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
        click(activity.findViewById(R.id.tv_undo));
        // Undo restores an image that is pixel-equal to the original.
        assertTrue(before.sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
    }

    @Test
    public void stickerTapByNonVipOpensVipPage() throws Exception {
        ImageProcessingActivity activity = open(22);
        assertEquals(View.VISIBLE, activity.mStickerLibLayout.getVisibility());
        // For a non-VIP user, tapping sticker 0 opens VipActivity.
        clickItem(activity.mStickerRecyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fensazo.wsjtds.ui.activity.other.VipActivity", next.getComponent().getClassName());
    }
}
