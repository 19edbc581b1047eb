/*
 * Tests MediaUtils on Robolectric's media shadows. remux must keep only the samples inside a time
 * window, and reverse must encode the decoded frames from last to first.
 */
package com.fensazo.wsjtds.add.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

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
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    /** Robolectric's extractor gives every sample time 0: here sample n lies at n seconds. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        /**
         * Index of the current sample, starting at 0 and moving on with every advance; each
         * extractor's shadow keeps its own count.
         */
        private long sample;

        @Implementation
        protected boolean advance() {
            sample++;
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            // Times are in microseconds, so sample 3 reports 3000000.
            return sample * 1000000;
        }
    }

    @Test
    @Config(shadows = TimedExtractor.class)
    public void cutKeepsOnlyTheSamplesInTheRange() throws Exception {
        byte[] data = new byte[40];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        // With at most 4 bytes per sample, the 40 bytes become 10 samples: sample n holds bytes 4n
        // to 4n+3 and sits at n seconds.
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String src = new File(dir, "in.mp4").getPath(), dst = new File(dir, "out.mp4").getPath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src), format, data);

        // The window from 2000000 to 5000000 µs keeps samples 2, 3, 4 and 5, with both ends
        // included; those are bytes 8 to 23.
        MediaUtils.remux(src, dst, 2000000, 5000000, 1f);

        // Robolectric's muxer writes the kept samples as they are: those at 2, 3, 4 and 5 s.
        assertArrayEquals(Arrays.copyOfRange(data, 8, 24), Files.readAllBytes(new File(dst).toPath()));
    }

    @Test
    public void reverseEncodesTheFramesFromTheLastToTheFirst() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String src = new File(dir, "in.mp4").getPath(), dst = new File(dir, "out.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(src, MediaMetadataRetriever.METADATA_KEY_DURATION, "200");
        // Frame 0 is black and only sets the size, so four frames remain to be encoded.
        int[] grey = {0, 60, 120, 180, 240};
        // Grey frames at 0 (for the size) and where 15 fps from the end meets them: 1, 66667, 133333, 199999 µs.
        for (int i = 0; i < grey.length; i++) {
            Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(grey[i], grey[i], grey[i]));
            // Each frame steps (4-i) times 66666 back from 199999; for i=1 that is
            // 199999-199998=1.
            ShadowMediaMetadataRetriever.addFrame(src, i == 0 ? 0 : 199999 - (4 - i) * 66666, b);
        }
        // The host's codec copies input to output, in buffers sized for a 32x32 frame (1536 bytes of NV12).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1536, 1536, (in, out) -> out.put(in)));

        MediaUtils.reverse(src, dst);

        byte[] out = Files.readAllBytes(new File(dst).toPath());
        // Four frames, each filling one whole output buffer.
        assertEquals(4 * 1536, out.length);
        for (int k = 0; k < 4; k++) {
            // Output k carries grey[4-k], so the first frame written is the last one added. Byte
            // 1023 is the last luma byte of a 32x32 frame. Since + binds before >>, luma is
            // ((220g+128)>>8)+16: 240 gives 52928>>8=206, so 222; 60 gives 52, so 68.
            assertEquals((220 * grey[4 - k] + 128 >> 8) + 16, out[k * 1536 + 1023] & 0xff);
            // Byte 1535 ends the chroma half, which is 128 for any grey.
            assertEquals(128, out[k * 1536 + 1535] & 0xff);
        }
    }
}
