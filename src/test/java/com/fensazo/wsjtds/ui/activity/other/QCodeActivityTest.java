/*
 * Makes a coloured QR code and proves it round-trips. The style row must be visible when
 * QRCODE_TYPE is true; then content is typed, a colour is chosen and the code is saved. The saved
 * path is taken from the toast, the file is decoded into pixels and read back with ZXing, and the
 * text must match exactly, including its non-ASCII part.
 */
package com.fensazo.wsjtds.ui.activity.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.store.Key;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QCodeActivityTest {

    @Test
    public void savedColouredCodeDecodesBackToItsText() throws Exception {
        Intent intent = new Intent().putExtra(FunctionCons.QRCODE_TYPE, true);
        QCodeActivity activity = Robolectric.buildActivity(QCodeActivity.class, intent).setup().get();
        // Once the style row is visible, the third colour swatch is picked so that the saved code
        // is not plain black on white.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_qcode_style).getVisibility());
        ((EditText) activity.findViewById(R.id.et_qcode_content)).setText("微商 https://example.com/a?b=1");
        ((ViewGroup) activity.findViewById(R.id.ll_qcode_colors)).getChildAt(2).performClick();
        activity.findViewById(R.id.bt_qcode_save).performClick();

        // The toast text after its prefix is the saved path, which must sit directly in
        // Key.SAVE_PATH.
        String saved = ShadowToast.getTextOfLatestToast().replace("已保存到", "");
        assertEquals(Key.SAVE_PATH, new File(saved).getParent());
        byte[] png = Files.readAllBytes(new File(saved).toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing takes ARGB ints, so the pixels are copied with a stride equal to the width and
        // wrapped as a luminance source; HybridBinarizer then separates dark from light despite
        // the colour.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("微商 https://example.com/a?b=1",
                new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
