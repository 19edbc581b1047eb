/*
 * Shows the device's images newest first in a grid and keeps a separate, ordered list of the
 * ticked ones. A tap toggles a picture, refused once Setting.count are ticked, and Done returns
 * the ticked list as the activity result. Loading waits for read permission, whose answer in
 * onRequestPermissionsResult either loads or closes the screen. The camera button saves a new
 * picture to a file through a FileProvider uri, and on success adds it and returns at once. The
 * puzzle button hands the ticked list to the stitching screen.
 */
package com.fensazo.wsjtds.easyphotos.ui;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.EasyPhotos;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.store.Key;

import java.io.File;
import java.util.ArrayList;

/** The device's pictures; the user ticks up to Setting.count of them and gets them back. */
public class AlbumActivity extends BaseActivity {
    /**
     * All images in query order; grid positions index into this list.
     */
    private final ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Keeps the order of ticking, so with needCount the first ticked picture shows 1 and the
     * second shows 2.
     */
    private final ArrayList<Photo> ticked = new ArrayList<>();
    private TextView tvDone;
    private BaseAdapter adapter;
    /**
     * Kept between starting the camera and its result, so onActivityResult knows which file was
     * written.
     */
    private File cameraFile;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView() {
        tvDone = findViewById(R.id.tv_done);
        tvDone.setOnClickListener(v -> done());
        View camera = findViewById(R.id.tv_camera);
        camera.setVisibility(Setting.showCamera ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(v -> camera());
        View puzzle = findViewById(R.id.tv_puzzle);
        puzzle.setVisibility(Setting.puzzleMenu ? View.VISIBLE : View.GONE);
        puzzle.setOnClickListener(v -> EasyPhotos.startPuzzleWithPhotos(this, ticked, Key.SAVE_PATH,
                Key.PUZZLE_SAVE_NAME, 0, false, Setting.imageEngine));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = getLayoutInflater().inflate(R.layout.item_album, parent, false);
                Setting.imageEngine.loadPhoto(mContext, photos.get(position).uri, view.findViewById(R.id.iv_photo));
                // Photo defines no equals, so indexOf finds the very object that was ticked; n is
                // its place in the ticked order, or -1 when it is not ticked.
                int n = ticked.indexOf(photos.get(position));
                TextView check = view.findViewById(R.id.tv_check);
                // INVISIBLE rather than GONE keeps ticked and unticked cells laid out the same.
                check.setVisibility(n < 0 ? View.INVISIBLE : View.VISIBLE);
                // Example: the third ticked picture has n = 2 and shows 3; without needCount every
                // ticked cell shows the same mark.
                check.setText(Setting.needCount ? String.valueOf(n + 1) : "✓");
                return view;
            }
        };
        GridView grid = findViewById(R.id.gv_photos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> tick(photos.get(position)));
    }

    @Override
    protected void initData() {
        // Loads at once only when ask returns false; otherwise loading happens from
        // onRequestPermissionsResult once read access is granted.
        if (!MediaUtils.ask(this, Manifest.permission.READ_EXTERNAL_STORAGE)) load();
    }

    private void load() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorting by DATE_ADDED descending puts the newest images first.
        Cursor c = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, but the grid is still refreshed.
        while (c != null && c.moveToNext()) {
            photos.add(new Photo(ContentUris.withAppendedId(images, c.getLong(0)), c.getString(1), c.getString(2), c.getLong(3)));
        }
        if (c != null) c.close();
        adapter.notifyDataSetChanged();
    }

    private void tick(Photo photo) {
        // remove returns true when the photo was already ticked, so a second tap unticks it; only
        // new ticks meet the limit, e.g. with count 3 and three ticked, a fourth tap only shows
        // the toast.
        if (!ticked.remove(photo)) {
            if (ticked.size() >= Setting.count) {
                showToastShort("最多选择" + Setting.count + "张");
                return;
            }
            ticked.add(photo);
        }
        adapter.notifyDataSetChanged();
        // The label shows ticked out of allowed, e.g. 2/9.
        tvDone.setText("完成(" + ticked.size() + "/" + Setting.count + ")");
    }

    private void done() {
        // An empty result is refused, and the user stays on the screen.
        if (ticked.isEmpty()) {
            showToastShort("请选择图片");
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, ticked));
        finish();
    }

    private void camera() {
        // Returns early while permission still has to be asked; a granted answer calls camera
        // again from onRequestPermissionsResult.
        if (MediaUtils.ask(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        // The file path is chosen before the capture so its uri can be handed to the camera app.
        cameraFile = new File(MediaUtils.newFile(Key.SAVE_PATH, "IMG", ".jpg"));
        Uri uri = FileProvider.getUriForFile(this, Setting.fileProviderAuthority, cameraFile);
        // Request code 1 is the one onActivityResult checks; the write grant lets the camera app
        // write into the FileProvider uri.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Scanning makes the new file show up in the media store, so later albums list it.
            MediaUtils.scan(this, cameraFile.getPath());
            // done then returns it together with any pictures ticked before.
            ticked.add(new Photo(Uri.fromFile(cameraFile), cameraFile.getPath(), cameraFile.getName(), cameraFile.length()));
            done();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which Android gives when the request is interrupted, is ignored.
        if (permissions.length == 0) return;
        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Only the first permission is looked at: read access decides between loading and closing,
        // and any other granted permission, the camera's write access here, retries camera.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
            if (granted) load();
            else finish();
        } else if (granted) {
            camera();
        }
    }
}
