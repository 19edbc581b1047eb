/*
 * Video tool that shows the range fields and turns the chosen stretch into a GIF in the picture
 * save folder.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.store.Key;

/** Saves the part of the video between the start and end seconds as an animated GIF. */
public class MakeGifActivity extends VideoToolActivity {
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ll_range).setVisibility(View.VISIBLE);
        etEnd.setText("5");
    }

    @Override
    protected String make() throws Exception {
        String out = MediaUtils.newFile(Key.SAVE_PATH, "gif", ".gif");
        // An empty start counts as 0, and the default end of 5 gives 5,000,000 µs, so without
        // edits the first five seconds become a 26-frame GIF.
        MediaUtils.gif(path, out, micros(etStart), micros(etEnd));
        return out;
    }
}
