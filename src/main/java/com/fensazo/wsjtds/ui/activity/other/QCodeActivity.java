/*
 * Turns the trimmed text box content into a 600×600 QR bitmap, shows it and saves it as a PNG.
 * create() is the only path to a new bitmap: the create button, a colour tap and a returned logo
 * all call it, and it does nothing while the text is empty. With the QRCODE_TYPE extra true, the
 * colour and logo controls are shown. createQRCode fills every pixel from the zxing BitMatrix and
 * then draws the logo over the centre.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.store.Key;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 文字生成二维码并保存到相册；QRCODE_TYPE 为 true 时（二维码美化）还可选颜色和中间图片
 */
public class QCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ties the image picker's answer back to onActivityResult.
     */
    private static final int REQUEST_LOGO = 1;
    private static final int SIZE = 600;

    private EditText et_content;
    private ImageView iv_qcode;
    private Bitmap qrBitmap;
    private Bitmap logo;
    /**
     * Colour of the dark modules. The light modules are always white.
     */
    private int color = Color.BLACK;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qcode;
    }

    @Override
    protected void initView() {
        boolean beautify = getIntent().getBooleanExtra(FunctionCons.QRCODE_TYPE, false);
        setTitle(getString(beautify ? R.string.qcode_beautify : R.string.qcode_title));
        et_content = findViewById(R.id.et_qcode_content);
        iv_qcode = findViewById(R.id.iv_qcode);
        findViewById(R.id.bt_qcode_create).setOnClickListener(this);
        findViewById(R.id.bt_qcode_save).setOnClickListener(this);
        findViewById(R.id.ll_qcode_style).setVisibility(beautify ? View.VISIBLE : View.GONE);
        // This listener is set even when the style row is hidden, so beautify only controls what
        // is visible.
        findViewById(R.id.bt_qcode_logo).setOnClickListener(this);
        ViewGroup colors = findViewById(R.id.ll_qcode_colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(v -> {
                // Each child of the colour row must have a ColorDrawable background; any other
                // background makes this cast throw.
                color = ((ColorDrawable) v.getBackground()).getColor();
                create();
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_qcode_create:
                // Only this button warns about empty text. Colour or logo changes made while the
                // text is empty are ignored silently by create.
                if (et_content.getText().toString().trim().isEmpty()) {
                    showToastShort(getString(R.string.qcode_empty));
                } else {
                    create();
                }
                break;
            case R.id.bt_qcode_save:
                save();
                break;
            case R.id.bt_qcode_logo:
                // Any app that answers an image GET_CONTENT may respond. The chosen content URI
                // comes back through onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_LOGO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // A null decode still reaches create, which then draws no logo and uses level M.
                // Any exception, including a failure to open the stream, shows the logo-failure
                // toast.
                logo = BitmapFactory.decodeStream(in);
                create();
            } catch (Exception e) {
                showToastShort(getString(R.string.qcode_logo_fail));
            }
        }
    }

    private void create() {
        String text = et_content.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        try {
            // If encoding throws, the previous bitmap stays both on screen and in qrBitmap.
            qrBitmap = createQRCode(text, color, logo);
            iv_qcode.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            showToastShort(getString(R.string.qcode_too_long));
        }
    }

    private void save() {
        if (qrBitmap == null) {
            showToastShort(getString(R.string.qcode_none));
            return;
        }
        File dir = new File(Key.SAVE_PATH);
        dir.mkdirs();
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Asks the media scanner to index the new file right after it is written.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            showToastShort(getString(R.string.qcode_saved, file.getAbsolutePath()));
        } catch (Exception e) {
            showToastShort(getString(R.string.qcode_save_fail));
        }
    }

    /**
     * 生成二维码图片；有中间图片时用最高纠错级别，图片占边长的五分之一
     */
    static Bitmap createQRCode(String text, int color, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of 1 module instead of zxing's default of 4, so the code fills more of the
        // 600 pixels.
        hints.put(EncodeHintType.MARGIN, 1);
        // With a logo, level H lets the code survive about 30% damage. The 120×120 logo covers
        // only 4% of the 600×600 area.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // matrix.get takes (column, row). pixels is row-major, so the index is y × 600 +
                // x.
                pixels[y * SIZE + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        if (logo != null) {
            // half = 60, so the logo is stretched into the square from 240 to 360 on both axes,
            // one fifth of the side. The null source rect draws the whole logo without keeping its
            // aspect ratio.
            int half = SIZE / 10;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(SIZE / 2 - half, SIZE / 2 - half, SIZE / 2 + half, SIZE / 2 + half), null);
        }
        return bitmap;
    }
}
