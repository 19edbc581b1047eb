/*
 * Video tool that shows the speed choice and re-muxes the whole clip with its timestamps scaled.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.store.Key;

/** Saves the video at 0.5x, 1x or 2x speed (picture only at another speed than 1x). */
public class VideoSpeedActivity extends VideoToolActivity {
    @Override
    protected void initView() {
        super.initView();
        rgSpeed.setVisibility(View.VISIBLE);
    }

    @Override
    protected String make() throws Exception {
        int id = rgSpeed.getCheckedRadioButtonId();
        // rb_slow gives 0.5 and rb_fast 2. Any other button, or none checked (-1), gives 1.
        float speed = id == R.id.rb_slow ? 0.5f : id == R.id.rb_fast ? 2f : 1f;
        String out = MediaUtils.newFile(Key.SAVE_PATH_VIDEO, "speed", ".mp4");
        // Start and end of 0 copy the whole clip. At 0.5 a 10 s clip is written as 20 s, without
        // sound.
        MediaUtils.remux(path, out, 0, 0, speed);
        return out;
    }
}
