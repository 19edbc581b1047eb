package com.fensazo.wsjtds.add.utils;

import static org.junit.Assert.assertArrayEquals;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    /** Robolectric's extractor gives every sample time 0: here sample n lies at n seconds. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        private long sample;

        @Implementation
        protected boolean advance() {
            sample++;
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            return sample * 1000000;
        }
    }

    @Test
    @Config(shadows = TimedExtractor.class)
    public void cutKeepsOnlyTheSamplesInTheRange() throws Exception {
        byte[] data = new byte[40];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String src = new File(dir, "in.mp4").getPath(), dst = new File(dir, "out.mp4").getPath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src), format, data);

        MediaUtils.remux(src, dst, 2000000, 5000000, 1f);

        // Robolectric's muxer writes the kept samples as they are: those at 2, 3, 4 and 5 s.
        assertArrayEquals(Arrays.copyOfRange(data, 8, 24), Files.readAllBytes(new File(dst).toPath()));
    }
}
