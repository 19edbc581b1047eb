/*
 * Does the media work behind the video tools, all as blocking calls meant for a worker thread.
 * remux copies compressed samples from a MediaExtractor into a new MP4 through MediaMuxer without
 * re-encoding; cutting and speed change both use it. reverse and gif instead fetch decoded frames
 * with MediaMetadataRetriever at fixed time steps. reverse re-encodes its frames to H.264 through
 * feed and drain, which pass a running frame count between them that sets every output timestamp.
 */
package com.fensazo.wsjtds.add.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * The media tools' work: re-muxing (speed, cut), reversing, GIF making, saving and storage
 * permission requests.
 */
public class MediaUtils {
    /**
     * Frame rate of reversed videos: one source frame every 1000000/15 = 66,666 µs, and output
     * frames spaced the same.
     */
    private static final int FPS = 15;
    /**
     * GIF rate: one source frame every 200,000 µs, each shown for 200 ms.
     */
    private static final int GIF_FPS = 5;

    /** Asks for permission p where Android asks at run time; true while the answer is awaited. */
    public static boolean ask(Activity activity, String p) {
        if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Request code 1 is used for every permission; the callers' result handlers look only at
        // the first result, not at the code.
        ActivityCompat.requestPermissions(activity, new String[]{p}, 1);
        return true;
    }

    /** A new file's path in dir (made if missing), named prefix + time + ext. */
    public static String newFile(String dir, String prefix, String ext) {
        new File(dir).mkdirs();
        // The name carries the current millisecond count, e.g. prefix "cut" and ext ".mp4" give
        // "cut", the digits, then ".mp4".
        return new File(dir, prefix + System.currentTimeMillis() + ext).getAbsolutePath();
    }

    /** Lets the gallery see a saved file. */
    public static void scan(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Copies the samples from startUs to endUs (endUs <= 0: to the end) into dst, their times
     * divided by speed. At another speed than 1 only video is kept; a video track starts at its
     * first key frame.
     */
    public static void remux(String src, String dst, long startUs, long endUs, float speed) throws IOException {
        MediaExtractor ex = new MediaExtractor();
        ex.setDataSource(src);
        // The output is always an MP4, whatever the source container.
        MediaMuxer mux = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // max ends as the largest sample size any selected track declares, and sizes the one
        // shared read buffer.
        int n = ex.getTrackCount(), max = 0;
        int[] track = new int[n];
        boolean[] waitKey = new boolean[n];
        for (int i = 0; i < n; i++) {
            MediaFormat f = ex.getTrackFormat(i);
            // Video tracks start out waiting for a key frame, because a cut that begins between
            // key frames would otherwise open with frames missing their reference.
            waitKey[i] = f.getString(MediaFormat.KEY_MIME).startsWith("video/");
            track[i] = -1;
            // At any speed other than 1, non-video tracks are neither selected nor added, so the
            // extractor never returns their samples and track[i] stays -1.
            if (speed != 1 && !waitKey[i]) continue;
            ex.selectTrack(i);
            track[i] = mux.addTrack(f);
            // Keeps the source's rotation so portrait clips play upright. With several video
            // tracks, the last one's value wins.
            if (f.containsKey("rotation-degrees")) mux.setOrientationHint(f.getInteger("rotation-degrees"));
            // Tracks that declare no maximum sample size count as 1 << 20 = 1,048,576 bytes.
            max = Math.max(max, f.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? f.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
        }
        // Every track has to be added before start(), and writing may only begin after it.
        mux.start();
        ByteBuffer buf = ByteBuffer.allocate(max);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // A negative size marks the end of the stream and ends the loop; after each sample the
        // extractor advances and the buffer is cleared. There is no seek, so samples before
        // startUs are read and then dropped.
        for (int size; (size = ex.readSampleData(buf, 0)) >= 0; ex.advance(), buf.clear()) {
            int i = ex.getSampleTrackIndex();
            long t = ex.getSampleTime();
            // The first sample past endUs stops the copy for every track. An endUs of 0 or less
            // never stops it early.
            if (endUs > 0 && t > endUs) break;
            boolean key = (ex.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
            // Drops samples before the start, samples of unselected tracks, and video samples
            // until that track's first key frame at or after startUs.
            if (t < startUs || track[i] < 0 || (waitKey[i] && !key)) continue;
            // Once a track has reached its first key frame, all its later samples are kept.
            waitKey[i] = false;
            // Times are shifted to start at zero and then divided by speed. With startUs 2,000,000
            // and a sample at 5,000,000 µs, speed 0.5 writes 6,000,000 µs and speed 2 writes
            // 1,500,000.
            info.set(0, size, (long) ((t - startUs) / speed), key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            mux.writeSampleData(track[i], buf, info);
        }
        mux.stop();
        mux.release();
        ex.release();
    }

    /** Encodes the frames of src (at FPS a second) from the last to the first into dst, without sound. */
    public static void reverse(String src, String dst) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(src);
        // The metadata duration is in milliseconds; times 1000 gives microseconds.
        long durUs = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        Bitmap first = mmr.getFrameAtTime(0);
        // The longer side is capped at 1280 px: a 1920x1080 source gets scale 2/3, and anything
        // smaller keeps scale 1.
        float scale = Math.min(1f, 1280f / Math.max(first.getWidth(), first.getHeight()));
        // Both sides are rounded down to a multiple of 16, so 1920x1080 becomes 1280x720 and
        // 854x480 becomes 848x480. This also keeps w and h even, which nv12's 2x2 chroma blocks
        // rely on.
        int w = (int) (first.getWidth() * scale) / 16 * 16, h = (int) (first.getHeight() * scale) / 16 * 16;
        MediaFormat f = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Four bits per pixel per second: 1280x720 gives 3,686,400 bit/s.
        f.setInteger(MediaFormat.KEY_BIT_RATE, w * h * 4);
        f.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        // A key frame every second.
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec enc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        enc.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        enc.start();
        MediaMuxer mux = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        long count = 0, n = 0;
        // Walks from just before the end back to 0 in steps of 66,666 µs, so a 2 s clip yields
        // about 30 frames, the last one first.
        for (long t = durUs - 1; t >= 0; t -= 1000000 / FPS) {
            Bitmap b = mmr.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST);
            // A frame the retriever cannot deliver is skipped without using up a timestamp.
            if (b == null) continue;
            // Input times count up from 0 with n, so the first frame fed, which is the source's
            // last, plays first.
            count = feed(enc, mux, count, nv12(b, w, h), n++ * 1000000 / FPS, 0);
            b.recycle();
        }
        // An empty buffer flagged end of stream closes the input. Because of that flag, feed
        // drains until the encoder reports the end, so every frame is written before the muxer
        // stops.
        feed(enc, mux, count, new byte[0], n * 1000000 / FPS, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        enc.stop();
        enc.release();
        mux.stop();
        mux.release();
        mmr.release();
    }

    /** b scaled to w×h as NV12 (YUV 4:2:0, a Y plane then U, V interleaved), BT.601. */
    private static byte[] nv12(Bitmap b, int w, int h) {
        int[] px = new int[w * h];
        Bitmap s = Bitmap.createScaledBitmap(b, w, h, true);
        s.getPixels(px, 0, w, 0, 0, w, h);
        // createScaledBitmap may hand back b itself when the sizes already match, so only a new
        // copy is recycled here; b is left to the caller.
        if (s != b) s.recycle();
        // A Y plane of w*h bytes followed by w*h/2 bytes of interleaved U and V, one pair per 2x2
        // block: 1280x720 takes 921,600 + 460,800 bytes.
        byte[] out = new byte[w * h * 3 / 2];
        for (int i = 0, uv = w * h; i < px.length; i++) {
            int r = px[i] >> 16 & 0xff, g = px[i] >> 8 & 0xff, bl = px[i] & 0xff;
            // Integer luma in the 16..235 range: white (255,255,255) gives ((220*255+128)>>8)+16 =
            // 235.
            out[i] = (byte) (((66 * r + 129 * g + 25 * bl + 128) >> 8) + 16);
            // Chroma comes from the top-left pixel of each 2x2 block (even row, even column) and
            // is not averaged; uv advances two bytes per block. For white, U and V both come out
            // as 128.
            if ((i / w & 1) == 0 && (i & 1) == 0) {
                out[uv++] = (byte) (((-38 * r - 74 * g + 112 * bl + 128) >> 8) + 128);
                out[uv++] = (byte) (((112 * r - 94 * g - 18 * bl + 128) >> 8) + 128);
            }
        }
        return out;
    }

    /** Queues data at timeUs with flags into a free input buffer of enc, then drains; returns the count. */
    private static long feed(MediaCodec enc, MediaMuxer mux, long count, byte[] data, long timeUs, int flags) {
        // While no input buffer frees up within 10 ms, pending output is drained so the encoder
        // can make room rather than waiting on a full output queue.
        int i;
        while ((i = enc.dequeueInputBuffer(10000)) < 0) count = drain(enc, mux, count, false);
        enc.getInputBuffer(i).put(data);
        enc.queueInputBuffer(i, 0, data.length, timeUs, flags);
        // Non-zero flags only arrive with end of stream here. In that case drain waits for the
        // end; otherwise it returns as soon as no output is ready.
        return drain(enc, mux, count, flags != 0);
    }

    /** Writes the encoder's output to track 0 of mux, numbering the frames at FPS; returns the count. */
    private static long drain(MediaCodec enc, MediaMuxer mux, long count, boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int i = enc.dequeueOutputBuffer(info, 10000);
            if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder reports its output format once, before the first frame. The only
                // track is added and the muxer started at that point, so every later write goes to
                // track 0.
                mux.addTrack(enc.getOutputFormat());
                mux.start();
            } else if (i >= 0) {
                // Codec config buffers are not written as samples, since the format added above
                // already carries them; empty buffers are skipped too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    // Timestamps are rewritten from the running count, so written frames are
                    // exactly 1/15 s apart whatever the encoder reports; count 3 gives 200,000 µs.
                    info.presentationTimeUs = count++ * 1000000 / FPS;
                    mux.writeSampleData(0, enc.getOutputBuffer(i), info);
                }
                enc.releaseOutputBuffer(i, false);
                // The end-of-stream buffer ends draining and returns the final count.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return count;
            } else if (i == MediaCodec.INFO_TRY_AGAIN_LATER && !end) {
                // Reached only when no output is ready and this is not the final drain. A final
                // drain keeps polling instead until end of stream arrives.
                return count;
            }
        }
    }

    /** Frames of src from startUs to endUs (endUs <= 0: to the end) as a looping GIF, 320 px wide at most. */
    public static void gif(String src, String dst, long startUs, long endUs) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(src);
        long durUs = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        // An end of 0 or less, or one past the clip, is clamped to the duration.
        if (endUs <= 0 || endUs > durUs) endUs = durUs;
        AnimatedGifEncoder gif = new AnimatedGifEncoder();
        OutputStream os = new FileOutputStream(dst);
        gif.start(os);
        // Repeat count 0 makes the GIF loop without end.
        gif.setRepeat(0);
        // 200 ms per frame matches the 200,000 µs step below, so the GIF plays at source speed.
        gif.setDelay(1000 / GIF_FPS);
        int frames = 0;
        // From 0 to 5,000,000 µs this visits 26 times: 0, 200,000, and so on up to 5,000,000
        // inclusive.
        for (long t = startUs; t <= endUs; t += 1000000 / GIF_FPS) {
            Bitmap b = mmr.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST);
            if (b == null) continue;
            if (frames++ == 0) {
                // The size is fixed from the first frame delivered: 1280x720 gives scale 0.25 and
                // 320x180, and frames 320 px wide or narrower keep their size.
                float scale = Math.min(1f, 320f / b.getWidth());
                gif.setSize((int) (b.getWidth() * scale), (int) (b.getHeight() * scale));
            }
            gif.addFrame(b);
            b.recycle();
        }
        gif.finish();
        os.close();
        mmr.release();
    }
}
