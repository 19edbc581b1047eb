/*
 * Connects ImageProcessingActivity to its layout. Twenty view fields are filled from required ids.
 * Ten views get click listeners: seven forward to target.onClick, and three (iv_paint, iv_eraser
 * and tv_undo) forward to target.onPaintClick. Five of the clickable views are also activity
 * fields, so each is looked up once and then cast. The other five are click-only and are held here
 * just for unbinding. unbind nulls every field and listener set here and may run only once.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class ImageProcessingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the guard at the top of unbind relies on this.
     */
    private ImageProcessingActivity target;

    /**
     * Every click target is kept here, including those also stored on the activity. unbind nulls
     * the activity's fields before detaching listeners, so it must reach the views through these
     * references.
     */
    private View viewBatch;
    private View viewSingle;
    private View viewAdd;
    private View viewPaint;
    private View viewEraser;
    private View viewBack;
    private View viewDone;
    private View viewHeng;
    private View viewShu;
    private View viewUndo;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    public ImageProcessingActivity_ViewBinding(ImageProcessingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageProcessingActivity_ViewBinding(final ImageProcessingActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the id is missing or
        // the view is not of the given class. The quoted string serves only that message.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleLayout'", RelativeLayout.class);
        View view;
        // A view that is both a field and a click target is found once. castView then checks its
        // type, so a mismatch at tv_batch fails before any listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_batch, "field 'mBatchText' and method 'onClick'");
        target.mBatchText = Utils.castView(view, R.id.tv_batch, "field 'mBatchText'", TextView.class);
        viewBatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_single, "field 'mSingleText' and method 'onClick'");
        target.mSingleText = Utils.castView(view, R.id.tv_single, "field 'mSingleText'", TextView.class);
        viewSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPhotosCountText = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mPhotosCountText'", TextView.class);
        target.mPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mPhotosRecyclerView'", RecyclerView.class);
        target.mTextLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_text, "field 'mTextLibLayout'", LinearLayout.class);
        target.mStickerLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_sticker, "field 'mStickerLibLayout'", LinearLayout.class);
        target.mStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'mStickerRecyclerView'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddText' and method 'onClick'");
        target.mAddText = Utils.castView(view, R.id.tv_add, "field 'mAddText'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'mBottomRecyclerView'", RecyclerView.class);
        target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecyclerView'", RecyclerView.class);
        target.mBrushLayout = Utils.findRequiredViewAsType(source, R.id.layout_brush, "field 'mBrushLayout'", LinearLayout.class);
        // iv_paint, iv_eraser and the later tv_undo go to onPaintClick; the remaining seven click
        // targets go to onClick.
        view = Utils.findRequiredView(source, R.id.iv_paint, "field 'mPaintImage' and method 'onPaintClick'");
        target.mPaintImage = Utils.castView(view, R.id.iv_paint, "field 'mPaintImage'", ImageView.class);
        viewPaint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPaintClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'mEraserImage' and method 'onPaintClick'");
        target.mEraserImage = Utils.castView(view, R.id.iv_eraser, "field 'mEraserImage'", ImageView.class);
        viewEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPaintClick(v);
            }
        });
        target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_eraser_size, "field 'mSizeSeekBar'", SeekBar.class);
        target.mOpacityLayout = Utils.findRequiredViewAsType(source, R.id.ll_opacity, "field 'mOpacityLayout'", LinearLayout.class);
        target.mOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_paint_opacity, "field 'mOpacitySeekBar'", SeekBar.class);
        target.mCheckColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_check_color, "field 'mCheckColorLayout'", LinearLayout.class);
        target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_recycler, "field 'mColorRecyclerView'", RecyclerView.class);
        // From here on no activity field receives the view, so the reference kept in this class is
        // its only handle.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heng, "method 'onClick'");
        viewHeng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shu, "method 'onClick'");
        viewShu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_undo is the only click-only view routed to onPaintClick.
        view = Utils.findRequiredView(source, R.id.tv_undo, "method 'onPaintClick'");
        viewUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPaintClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ImageProcessingActivity target = this.target;
        // The field is copied and then nulled, so a second call throws IllegalStateException
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fields are cleared, so after unbind the activity holds no view. Any later use
        // of them throws NullPointerException.
        target.mTitleLayout = null;
        target.mBatchText = null;
        target.mSingleText = null;
        target.mPhotosCountText = null;
        target.mPhotosRecyclerView = null;
        target.mTextLibLayout = null;
        target.mStickerLibLayout = null;
        target.mStickerRecyclerView = null;
        target.mRootLayout = null;
        target.mAddText = null;
        target.mBottomRecyclerView = null;
        target.mFilterRecyclerView = null;
        target.mBrushLayout = null;
        target.mPaintImage = null;
        target.mEraserImage = null;
        target.mSizeSeekBar = null;
        target.mOpacityLayout = null;
        target.mOpacitySeekBar = null;
        target.mCheckColorLayout = null;
        target.mColorRecyclerView = null;

        // Listeners are removed through the stored views because the activity's fields are already
        // null. Each listener captures target, so one left attached would keep the activity
        // reachable from its view.
        viewBatch.setOnClickListener(null);
        viewBatch = null;
        viewSingle.setOnClickListener(null);
        viewSingle = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewPaint.setOnClickListener(null);
        viewPaint = null;
        viewEraser.setOnClickListener(null);
        viewEraser = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewHeng.setOnClickListener(null);
        viewHeng = null;
        viewShu.setOnClickListener(null);
        viewShu = null;
        viewUndo.setOnClickListener(null);
        viewUndo = null;
    }
}
