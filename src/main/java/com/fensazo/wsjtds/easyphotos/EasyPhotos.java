/*
 * Entry point for picking and stitching pictures. Both paths pass their options through the static
 * Setting fields rather than through the intent, so the screen that opens reads whatever the last
 * call set. createAlbum records the image engine and the camera choice, the returned builder fills
 * in the rest, and start opens the album for a result.
 */
package com.fensazo.wsjtds.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.fensazo.wsjtds.easyphotos.engine.ImageEngine;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.easyphotos.ui.AlbumActivity;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;
import com.fensazo.wsjtds.store.Key;

import java.util.ArrayList;

/** Opens the picture album and the stitching screen. */
public class EasyPhotos {
    /** The ticked photos come back under this extra, as an ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        // Written before the builder is returned, so every album opened afterwards, by any caller,
        // sees these values until the next call.
        Setting.imageEngine = imageEngine;
        Setting.showCamera = isShowCamera;
        return new AlbumBuilder(activity);
    }

    /** Stitches the photos one under the other into one picture saved in dir. */
    public static void startPuzzleWithPhotos(Activity activity, ArrayList<Photo> photos, String dir, String namePrefix,
                                             int requestCode, boolean custom, ImageEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        Intent intent = new Intent(activity, JigsawActivity.class);
        // Photo is Parcelable, so the whole list travels in the intent itself.
        intent.putParcelableArrayListExtra(Key.PUZZLE_FILES, photos);
        intent.putExtra(Key.PUZZLE_SAVE_DIR, dir);
        intent.putExtra(Key.PUZZLE_SAVE_NAME_PREFIX, namePrefix);
        intent.putExtra(JigsawActivity.COLUMNS, 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each setter writes straight into Setting and returns this for chaining; an option left unset
     * keeps its value from an earlier builder, so count is 1 only until some caller sets it.
     */
    public static class AlbumBuilder {
        private final Activity activity;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            Setting.fileProviderAuthority = authority;
            return this;
        }

        public AlbumBuilder setCount(int count) {
            Setting.count = count;
            return this;
        }

        public AlbumBuilder setNeedCount(boolean needCount) {
            Setting.needCount = needCount;
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
            Setting.puzzleMenu = puzzleMenu;
            return this;
        }

        /**
         * Opens the album with no extras; the result comes back to the given activity's
         * onActivityResult under this request code.
         */
        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, AlbumActivity.class), requestCode);
        }
    }
}
