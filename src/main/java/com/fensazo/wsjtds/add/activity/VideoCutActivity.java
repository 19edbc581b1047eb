/*
 * Video tool that shows the range fields and copies the chosen stretch into the video save folder
 * without re-encoding.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.store.Key;

/** Saves the part of the video between the start and end seconds typed in. */
public class VideoCutActivity extends VideoToolActivity {
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ll_range).setVisibility(View.VISIBLE);
    }

    @Override
    protected String make() throws Exception {
        String out = MediaUtils.newFile(Key.SAVE_PATH_VIDEO, "cut", ".mp4");
        // A speed of 1 keeps every track, so the cut keeps its sound. The cut begins at the first
        // video key frame at or after the typed start.
        MediaUtils.remux(path, out, micros(etStart), micros(etEnd), 1f);
        return out;
    }
}
