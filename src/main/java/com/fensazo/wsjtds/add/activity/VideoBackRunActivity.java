/*
 * Video tool whose make() writes a reversed, soundless copy of the source into the video save
 * folder through MediaUtils.reverse.
 */
package com.fensazo.wsjtds.add.activity;

import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.store.Key;

/** Saves the video played backwards. */
public class VideoBackRunActivity extends VideoToolActivity {
    @Override
    protected String make() throws Exception {
        String out = MediaUtils.newFile(Key.SAVE_PATH_VIDEO, "reverse", ".mp4");
        MediaUtils.reverse(path, out);
        return out;
    }
}
