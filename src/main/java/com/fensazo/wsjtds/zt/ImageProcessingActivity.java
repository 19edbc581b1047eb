/*
 * Keeps one list of edits and one filter index per photo, each aligned by index with mPhotos.
 * Button handlers and the tool rows change these through add or the filter array, then call
 * showPhoto. showPhoto decodes the chosen photo once and re-renders it through render and
 * Edit.draw on every change. Touches on the photo area either grow a brush stroke or move the
 * newest text or sticker. save decodes each photo again at a larger size and renders the same
 * edits, which works because every position and size is stored as a fraction.
 */
package com.fensazo.wsjtds.zt;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.models.Photo;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edits the photos chosen on the home screen: watermark texts, stickers, a colour filter and brush
 * strokes, on every photo (batch) or on the one shown (single). Done saves each photo with its
 * edits into Key.SAVE_PATH.
 */
public class ImageProcessingActivity extends BaseActivity {
    /**
     * These are positions in the bottom tool row; showTool uses them to choose which panel is
     * visible.
     */
    private static final int TOOL_TEXT = 0, TOOL_STICKER = 1, TOOL_FILTER = 2, TOOL_BRUSH = 3;

    RelativeLayout mTitleLayout;
    TextView mBatchText;
    TextView mSingleText;
    TextView mPhotosCountText;
    RecyclerView mPhotosRecyclerView;
    LinearLayout mTextLibLayout;
    LinearLayout mStickerLibLayout;
    RecyclerView mStickerRecyclerView;
    RelativeLayout mRootLayout;
    TextView mAddText;
    RecyclerView mBottomRecyclerView;
    RecyclerView mFilterRecyclerView;
    LinearLayout mBrushLayout;
    ImageView mPaintImage;
    ImageView mEraserImage;
    SeekBar mSizeSeekBar;
    LinearLayout mOpacityLayout;
    SeekBar mOpacitySeekBar;
    LinearLayout mCheckColorLayout;
    RecyclerView mColorRecyclerView;

    private ArrayList<Photo> mPhotos;
    /** The texts, stickers and strokes of each photo; a batch edit is the same object in every list. */
    private final List<List<Edit>> mEdits = new ArrayList<>();
    /**
     * Holds one filter index per photo, a position in the filter row that is passed to filter(); 0
     * leaves colours unchanged.
     */
    private int[] mFilters;
    /**
     * Index of the photo shown; mBase and the thumbnail highlight follow it.
     */
    private int mCurrent;
    /**
     * The shown photo, decoded with its longer side at most 1080. It is kept while mCurrent stays
     * the same and rendered anew on each change.
     */
    private Bitmap mBase;
    /**
     * When true, new edits and filters apply to every photo; when false, only to the one shown.
     */
    private boolean mBatch = true;
    /**
     * The orientation given to texts added later.
     */
    private boolean mVertical;
    /**
     * Whether the next brush stroke clears earlier strokes instead of painting.
     */
    private boolean mEraser;
    private int mColor = Color.RED;
    /**
     * The stroke under the finger between ACTION_DOWN and ACTION_UP, and null otherwise.
     */
    private Edit mStroke;
    private ImageView mPhotoImage;
    private BaseQuickAdapter<Photo, BaseViewHolder> mPhotosAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_processing;
    }

    @Override
    protected void initView() {
        // Every per-photo array and list below is sized from this list, so their indices line up
        // with it.
        mPhotos = getIntent().getParcelableArrayListExtra(Key.BATCH_PHOTOS);
        mFilters = new int[mPhotos.size()];
        for (int i = 0; i < mPhotos.size(); i++) mEdits.add(new ArrayList<>());
        mPhotosCountText.setText(getString(R.string.imgproc_count, mPhotos.size()));
        mPhotoImage = findViewById(R.id.iv_photo);
        mRootLayout.setOnTouchListener((v, event) -> onTouchPhoto(event));

        mPhotosAdapter = new BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_imgproc_thumb, mPhotos) {
            @Override
            protected void convert(BaseViewHolder helper, Photo item) {
                // Only the thumbnail at mCurrent gets the highlight colour; showPhoto refreshes
                // the whole list when the index changes.
                helper.setBackgroundColor(R.id.iv_thumb, helper.getAdapterPosition() == mCurrent ? getResources().getColor(R.color.imgproc_on) : Color.TRANSPARENT);
                GlideEngine.getInstance().loadPhoto(mContext, item.uri, helper.getView(R.id.iv_thumb));
            }
        };
        mPhotosAdapter.setOnItemClickListener((adapter, view, position) -> showPhoto(position));
        setRow(mPhotosRecyclerView, mPhotosAdapter);

        BaseQuickAdapter<Sticker, BaseViewHolder> stickers = new BaseQuickAdapter<Sticker, BaseViewHolder>(R.layout.item_imgproc_thumb, loadStickers()) {
            @Override
            protected void convert(BaseViewHolder helper, Sticker item) {
                ((ImageView) helper.getView(R.id.iv_thumb)).setImageBitmap(stickerBitmap(item));
            }
        };
        stickers.setOnItemClickListener((adapter, view, position) -> {
            Sticker sticker = (Sticker) adapter.getItem(position);
            // For a user who is not VIP, a VIP-only sticker opens the VIP page instead of being
            // added.
            if (sticker.getIsvip() == 1 && !DataSaveUtils.getInstance().isVip()) {
                startActivity(new Intent(this, VipActivity.class));
                return;
            }
            Edit edit = new Edit();
            // Each pick decodes the sticker again, so every placed sticker has its own bitmap.
            edit.sticker = stickerBitmap(sticker);
            add(edit);
        });
        setRow(mStickerRecyclerView, stickers);

        setRow(mFilterRecyclerView, new PickAdapter(Arrays.asList("原图", "黑白", "怀旧", "冷色", "暖色"), 0) {
            @Override
            void onPick(int position) {
                // In batch mode this sets every photo's filter, in single mode only the shown one;
                // for example, picking position 1 in single mode on photo 2 changes only
                // mFilters[2].
                for (int i = 0; i < mFilters.length; i++) if (mBatch || i == mCurrent) mFilters[i] = position;
                showPhoto(mCurrent);
            }
        });
        setRow(mColorRecyclerView, new PickAdapter(Arrays.asList(Color.RED, Color.WHITE, Color.BLACK, Color.YELLOW, Color.GREEN, Color.BLUE), 0) {
            @Override
            void onPick(int position) {
                // The items are the boxed colours listed above, so the cast returns the colour int
                // used for new texts and strokes.
                mColor = (Integer) getItem(position);
            }
        });
        // An extra of 22 opens on the sticker tool; any other value, or no extra, opens on text.
        int tool = getIntent().getIntExtra(Key.PHOTOS_EDIT_PAGE, 26) == 22 ? TOOL_STICKER : TOOL_TEXT;
        setRow(mBottomRecyclerView, new PickAdapter(Arrays.asList("文字", "贴纸", "滤镜", "画笔"), tool) {
            @Override
            void onPick(int position) {
                showTool(position);
            }
        });
        // setBatch and setEraser colour their buttons. showPhoto(0) decodes the first photo
        // because mBase is still null, even though mCurrent already equals 0.
        showTool(tool);
        setBatch(true);
        setEraser(false);
        showPhoto(0);
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_done:
                save();
                break;
            case R.id.tv_batch:
            case R.id.tv_single:
                setBatch(view.getId() == R.id.tv_batch);
                break;
            case R.id.tv_add:
                addText();
                break;
            case R.id.tv_heng:
            case R.id.tv_shu:
                // Sets the orientation for later texts and also flips the newest text on the shown
                // photo; a batch text is shared, so it turns on every photo.
                mVertical = view.getId() == R.id.tv_shu;
                Edit text = lastItem(true);
                if (text != null) text.vertical = mVertical;
                showPhoto(mCurrent);
                break;
        }
    }

    public void onPaintClick(View view) {
        switch (view.getId()) {
            case R.id.iv_paint:
            case R.id.iv_eraser:
                setEraser(view.getId() == R.id.iv_eraser);
                break;
            case R.id.tv_undo:
                // Undo takes the newest edit of the shown photo and removes that object from every
                // list. A batch edit therefore disappears everywhere, while a single edit, which
                // sits in one list only, leaves the others unchanged.
                List<Edit> edits = mEdits.get(mCurrent);
                if (!edits.isEmpty()) {
                    Edit last = edits.get(edits.size() - 1);
                    for (List<Edit> list : mEdits) list.remove(last);
                    showPhoto(mCurrent);
                }
                break;
        }
    }

    private void setRow(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void showTool(int tool) {
        mTextLibLayout.setVisibility(tool == TOOL_TEXT ? View.VISIBLE : View.GONE);
        mStickerLibLayout.setVisibility(tool == TOOL_STICKER ? View.VISIBLE : View.GONE);
        mFilterRecyclerView.setVisibility(tool == TOOL_FILTER ? View.VISIBLE : View.GONE);
        mBrushLayout.setVisibility(tool == TOOL_BRUSH ? View.VISIBLE : View.GONE);
    }

    private void setBatch(boolean batch) {
        mBatch = batch;
        mBatchText.setTextColor(getResources().getColor(batch ? R.color.imgproc_on : R.color.imgproc_off));
        mSingleText.setTextColor(getResources().getColor(batch ? R.color.imgproc_off : R.color.imgproc_on));
    }

    /**
     * The eraser hides the opacity and colour controls, which have no effect on a clearing stroke.
     */
    private void setEraser(boolean eraser) {
        mEraser = eraser;
        int pick = getResources().getColor(R.color.imgproc_pick);
        mPaintImage.setBackgroundColor(eraser ? Color.TRANSPARENT : pick);
        mEraserImage.setBackgroundColor(eraser ? pick : Color.TRANSPARENT);
        mOpacityLayout.setVisibility(eraser ? View.GONE : View.VISIBLE);
        mCheckColorLayout.setVisibility(eraser ? View.GONE : View.VISIBLE);
    }

    private void showPhoto(int index) {
        // Decoding happens only when the photo changes or no base is loaded. Every call re-renders
        // the edits, so each touch move redraws the whole photo.
        if (index != mCurrent || mBase == null) {
            mCurrent = index;
            mBase = decode(mPhotos.get(index).path, 1080);
            mPhotosAdapter.notifyDataSetChanged();
        }
        // A photo that fails to decode shows nothing, and onTouchPhoto then ignores touches.
        mPhotoImage.setImageBitmap(mBase == null ? null : render(index, mBase));
    }

    private void add(Edit edit) {
        // Adds one shared Edit object to each chosen list rather than copies, so later moves or
        // stroke points show on all those photos.
        for (int i = 0; i < mEdits.size(); i++) if (mBatch || i == mCurrent) mEdits.get(i).add(edit);
        showPhoto(mCurrent);
    }

    /** The newest text (or text or sticker) on the photo shown, or null. */
    private Edit lastItem(boolean textOnly) {
        List<Edit> edits = mEdits.get(mCurrent);
        // Scans from the end so the newest matching item wins; strokes have neither text nor
        // sticker, so they are skipped.
        for (int i = edits.size() - 1; i >= 0; i--) {
            Edit edit = edits.get(i);
            if (edit.text != null || (!textOnly && edit.sticker != null)) return edit;
        }
        return null;
    }

    private void addText() {
        final EditText input = new EditText(this);
        input.setHint(R.string.imgproc_hint);
        new AlertDialog.Builder(this).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Blank input adds nothing.
                    if (text.isEmpty()) return;
                    Edit edit = new Edit();
                    edit.text = text;
                    edit.vertical = mVertical;
                    edit.color = mColor;
                    add(edit);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The brush draws a stroke; the other tools move the newest text or sticker to the touch. */
    private boolean onTouchPhoto(MotionEvent event) {
        // Returning false on ACTION_DOWN means Android sends no further events of that gesture
        // here.
        if (mBase == null) return false;
        float[] point = {event.getX(), event.getY()};
        // Maps the touch through the inverse of the photo view's image matrix into drawable
        // pixels, then divides by the drawable size; a point that maps to 540 on a 1080-wide
        // drawable gives x = 0.5.
        Matrix inverse = new Matrix();
        mPhotoImage.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float x = point[0] / mPhotoImage.getDrawable().getIntrinsicWidth();
        float y = point[1] / mPhotoImage.getDrawable().getIntrinsicHeight();
        if (mBrushLayout.getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The stroke is added on ACTION_DOWN so it is drawn while it grows. Later events
                // extend the same Path, including the ACTION_UP point, before mStroke is cleared.
                mStroke = new Edit();
                mStroke.path = new Path();
                mStroke.path.moveTo(x, y);
                mStroke.eraser = mEraser;
                mStroke.color = mColor;
                mStroke.alpha = mOpacitySeekBar.getProgress();
                // Width is a fraction of the photo width: progress 9 gives 0.01, about 11 px on a
                // 1080-wide preview.
                mStroke.width = (mSizeSeekBar.getProgress() + 1) / 1000f;
                add(mStroke);
            } else if (mStroke != null) {
                mStroke.path.lineTo(x, y);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) mStroke = null;
        } else {
            // Other tools move the newest text or sticker; a batch item is a shared object, so it
            // moves on every photo.
            Edit item = lastItem(false);
            if (item == null) return false;
            item.x = x;
            item.y = y;
        }
        showPhoto(mCurrent);
        // Returning true keeps the move and up events of this gesture coming.
        return true;
    }

    /** The photo at index with its filter, texts, stickers and strokes. */
    private Bitmap render(int index, Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // Strokes go on a separate transparent bitmap that is drawn last, so they sit above texts
        // and stickers whatever their order in the list, and the colour filter never touches them.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap strokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Canvas strokesCanvas = new Canvas(strokes);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter(mFilters[index])));
        canvas.drawBitmap(src, 0, 0, paint);
        for (Edit edit : mEdits.get(index)) edit.draw(canvas, strokesCanvas, w, h);
        canvas.drawBitmap(strokes, 0, 0, null);
        // The stroke layer is recycled straight away; only the returned bitmap outlives this call.
        strokes.recycle();
        return out;
    }

    /**
     * Index order follows the filter row. 1 removes saturation, 2 replaces each channel with a
     * fixed mix of red, green and blue, and 3 and 4 scale red, green and blue by (0.8, 0.9, 1.2)
     * and (1.2, 1, 0.8). 0 and any other value give the identity matrix.
     */
    private static ColorMatrix filter(int index) {
        ColorMatrix matrix = new ColorMatrix();
        if (index == 1) matrix.setSaturation(0);
        if (index == 2) matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
        if (index == 3) matrix.setScale(0.8f, 0.9f, 1.2f, 1);
        if (index == 4) matrix.setScale(1.2f, 1f, 0.8f, 1);
        return matrix;
    }

    /** The picture at path, halved until its longer side is at most max. */
    private static Bitmap decode(String path, int max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first read fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        // inSampleSize then doubles until the longer side divided by it fits: for a 4000x3000
        // photo with max 1080 it goes 1, 2, 4, and the photo decodes at about 1000x750.
        read(path, options);
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return read(path, options);
    }

    /**
     * Returns null when the file cannot be opened; BitmapFactory also returns null for data it
     * cannot decode.
     */
    private static Bitmap read(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private List<Sticker> loadStickers() {
        List<Sticker> stickers = new ArrayList<>();
        try {
            // The last character of the sticker prefix is dropped to list the folder, and the full
            // prefix is put back before each file name; if listing fails, the sticker row is
            // empty.
            String dir = Key.SAVE_PATH_STICKER.substring(0, Key.SAVE_PATH_STICKER.length() - 1);
            for (String name : getAssets().list(dir)) {
                Sticker sticker = new Sticker();
                sticker.setStickerType(Sticker.STICKER_IMAGE);
                sticker.setImageUrl(Key.SAVE_PATH_STICKER + name);
                stickers.add(sticker);
            }
        } catch (IOException ignored) {
        }
        return stickers;
    }

    private Bitmap stickerBitmap(Sticker sticker) {
        try (InputStream in = getAssets().open(sticker.getImageUrl())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private void save() {
        // When MediaUtils.ask returns true, save stops here; onRequestPermissionsResult calls save
        // again once the permission is granted.
        if (MediaUtils.ask(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        int saved = 0;
        for (int i = 0; i < mPhotos.size(); i++) {
            // Saving decodes at up to 4096 px instead of the 1080 preview; because edits are
            // stored as fractions, they land in the same places at the larger size.
            Bitmap src = decode(mPhotos.get(i).path, 4096);
            // A photo that cannot be read is skipped and not counted.
            if (src == null) continue;
            // Output names start with edit0_, edit1_ and so on, by photo index.
            String out = MediaUtils.newFile(Key.SAVE_PATH, "edit" + i + "_", ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                render(i, src).compress(Bitmap.CompressFormat.JPEG, 90, os);
                saved++;
                MediaUtils.scan(this, out);
            } catch (IOException ignored) {
            }
        }
        // The toast reports how many files were written, which can be fewer than the number of
        // photos.
        showToastShort(getString(R.string.imgproc_saved, saved));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and any request code triggers save again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) save();
    }

    /** A row of names, or of colour swatches, with the picked one marked. */
    private abstract class PickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        private int picked;

        PickAdapter(List<?> items, int picked) {
            // Items are copied into a new list of Object, so names and colours can share one
            // adapter type.
            super(R.layout.item_imgproc_tool, new ArrayList<>(items));
            this.picked = picked;
            // A click marks the new position, redraws the row and then calls onPick.
            setOnItemClickListener((adapter, view, position) -> {
                this.picked = position;
                notifyDataSetChanged();
                onPick(position);
            });
        }

        abstract void onPick(int position);

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            boolean on = helper.getAdapterPosition() == picked;
            if (item instanceof Integer) {
                // Integer items are colour swatches, marked with a check when picked; string items
                // are names, coloured by whether they are picked.
                helper.setBackgroundColor(R.id.tv_tool_name, (Integer) item).setText(R.id.tv_tool_name, on ? "√" : "");
            } else {
                helper.setText(R.id.tv_tool_name, (String) item)
                        .setTextColor(R.id.tv_tool_name, getResources().getColor(on ? R.color.imgproc_on : R.color.imgproc_off));
            }
        }
    }

    /** A text, sticker or stroke; places and sizes are fractions of the photo's width and height. */
    private static class Edit {
        String text;
        boolean vertical;
        Bitmap sticker;
        Path path;
        boolean eraser;
        /**
         * New texts and stickers start at the centre, 0.5 and 0.5; only strokes use width.
         */
        float x = 0.5f, y = 0.5f, width;
        int color = Color.RED, alpha = 255;

        /** Strokes go on their own layer, so the eraser clears strokes and leaves the photo. */
        void draw(Canvas canvas, Canvas strokes, int w, int h) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            // setColor also sets alpha from the colour, so setAlpha must come after it.
            paint.setAlpha(alpha);
            if (path != null) {
                // Path points are fractions, and scaling by w and h turns them into pixels for
                // whichever bitmap is being rendered.
                Path scaled = new Path();
                Matrix matrix = new Matrix();
                matrix.setScale(w, h);
                path.transform(matrix, scaled);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width * w);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                if (eraser) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                strokes.drawPath(scaled, paint);
            } else if (sticker != null) {
                // A sticker is drawn a quarter of the photo width wide, keeping its aspect ratio
                // and centred on x and y; w 1000 and a 200x100 sticker give 250x125.
                float sw = w / 4f, sh = sw * sticker.getHeight() / sticker.getWidth();
                canvas.drawBitmap(sticker, null, new RectF(x * w - sw / 2, y * h - sh / 2, x * w + sw / 2, y * h + sh / 2), paint);
            } else {
                // Text size is a twelfth of the photo width.
                float size = w / 12f;
                paint.setTextSize(size);
                paint.setTextAlign(Paint.Align.CENTER);
                if (!vertical) canvas.drawText(text, x * w, y * h, paint);
                else for (int i = 0; i < text.length(); i++) {
                    // Vertical text stacks one character per line, centred on y: three characters
                    // at size 90 sit at y-90, y and y+90.
                    canvas.drawText(text.substring(i, i + 1), x * w, y * h + (i - (text.length() - 1) / 2f) * size, paint);
                }
            }
        }
    }
}
