/*
 * Takes a list of Photo objects and a column count from the intent, builds one grid bitmap on a
 * background thread and shows it; the save button writes that bitmap as a JPEG. The grid comes
 * from two passes: a bounds-only pass picks a common cell width, then full decodes are scaled to
 * that width. The result field is assigned only on the UI thread after the grid is finished, so
 * save sees either null or a complete picture.
 */
package com.fensazo.wsjtds.photos.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.store.Key;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Lays the photos under Key.PUZZLE_FILES out as one picture, COLUMNS of them a row (by default a
 * square grid), and saves it in Key.PUZZLE_SAVE_DIR.
 */
public class JigsawActivity extends BaseActivity {
    public static final String COLUMNS = "keyOfPuzzleColumns";
    private ImageView ivResult;
    private Bitmap result;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initView() {
        ivResult = findViewById(R.id.iv_result);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        List<Photo> photos = getIntent().getParcelableArrayListExtra(Key.PUZZLE_FILES);
        // When the extra is absent, the column count defaults to ceil(sqrt(n)), so 5 photos give 3
        // columns and therefore 2 rows.
        int columns = getIntent().getIntExtra(COLUMNS, (int) Math.ceil(Math.sqrt(photos.size())));
        // Decoding runs off the UI thread. Only the assignment and the view update are posted back
        // to it.
        new Thread(() -> {
            Bitmap b = grid(photos, columns);
            runOnUiThread(() -> {
                result = b;
                ivResult.setImageBitmap(b);
                if (b == null) showToastShort("图片读取失败");
            });
        }).start();
    }

    /** Each photo scaled to one cell width (at most the widest photo); a row is as tall as its tallest photo. */
    private static Bitmap grid(List<Photo> photos, int columns) {
        int n = photos.size(), cw = 0, height = 0;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // This pass reads only the bounds, so cw becomes the widest photo's width. The next step
        // caps it at 1080 / columns: widths 800 and 1200 with 3 columns give min(1200, 360) = 360.
        for (Photo p : photos) {
            BitmapFactory.decodeFile(p.path, o);
            cw = Math.max(cw, o.outWidth);
        }
        cw = Math.min(cw, 1080 / columns);
        // cw stays at 0 or below when no file's bounds could be read. The null result then makes
        // initData show the read-failure toast.
        if (cw <= 0) return null;
        Bitmap[] cells = new Bitmap[n];
        // One height per row, rounded up: 5 photos in 3 columns need 2 rows.
        int[] rows = new int[(n + columns - 1) / columns];
        for (int i = 0; i < n; i++) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photos.get(i).path, o);
            o.inJustDecodeBounds = false;
            // Subsampling toward the cell width keeps the full decode small before the exact
            // scale. A 1200-wide photo with cw 360 asks for inSampleSize 3, which the decoder may
            // round down to a power of two.
            o.inSampleSize = Math.max(1, o.outWidth / cw);
            Bitmap b = BitmapFactory.decodeFile(photos.get(i).path, o);
            // An unreadable photo leaves its cell null and adds nothing to its row's height, so
            // its slot stays white.
            if (b == null) continue;
            // The height keeps the aspect ratio. A 1200×900 photo decoded at 600×450 becomes
            // 360×270, because 450 × 360 / 600 = 270.
            cells[i] = Bitmap.createScaledBitmap(b, cw, Math.max(1, b.getHeight() * cw / b.getWidth()), true);
            rows[i / columns] = Math.max(rows[i / columns], cells[i].getHeight());
        }
        for (int r : rows) height += r;
        // The width uses min(columns, n), so a lone short row is not padded: 2 photos with 3
        // columns give a width of 2 × cw.
        Bitmap out = Bitmap.createBitmap(cw * Math.min(columns, n), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // Cells are top-aligned in their row. y moves down by the row's tallest height only after
        // the row's last column is drawn.
        for (int i = 0, y = 0; i < n; i++) {
            if (cells[i] != null) canvas.drawBitmap(cells[i], i % columns * cw, y, null);
            if (i % columns == columns - 1) y += rows[i / columns];
        }
        return out;
    }

    private void save() {
        // Stops when there is no picture yet, or when MediaUtils.ask returns true. In the second
        // case, onRequestPermissionsResult calls save again once permission is granted.
        if (result == null || MediaUtils.ask(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        String dir = getIntent().getStringExtra(Key.PUZZLE_SAVE_DIR);
        String prefix = getIntent().getStringExtra(Key.PUZZLE_SAVE_NAME_PREFIX);
        // Missing extras fall back to Key.SAVE_PATH and Key.PUZZLE_SAVE_NAME.
        String out = MediaUtils.newFile(dir == null ? Key.SAVE_PATH : dir, prefix == null ? Key.PUZZLE_SAVE_NAME : prefix, ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            showToastShort("保存失败");
            return;
        }
        // The media scan, toast, result and finish happen only after a successful write. On an
        // IOException the screen stays open.
        MediaUtils.scan(this, out);
        showToastShort("已保存到 " + out);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries save when the first requested permission was granted. The request code is not
        // checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) save();
    }
}
