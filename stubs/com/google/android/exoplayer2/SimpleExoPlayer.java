// Stand-in for ExoPlayer's SimpleExoPlayer (not served on Maven Central): reads the whole clip
// (http(s) URL or file path) on a background thread, takes its length from the data (WAV header,
// MP3 frame headers, MP4 movie header) and reports STATE_READY and, once that length has played,
// STATE_ENDED on the main thread; nothing is heard.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for ExoPlayer's player but decodes and renders nothing, so the stored volume has no
 * effect. prepare reads the whole clip into memory on a new thread, and only WAV, MP4 and MP3 data
 * yield a length. The ready and ended states then come from a timer over that length, not from
 * playback.
 */
public class SimpleExoPlayer implements Player {
    /** C.TIME_UNSET: the length is not known yet. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** Bit rates in kbps: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, then layers II and III. */
    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            state = STATE_ENDED;
            notifyState();
        }
    };
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    /** Uptime at which the clock last started, while playing. */
    private long playingSince;
    /** Counts prepares and stops, so that the result of an earlier read is dropped. */
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** Pauses or resumes the clip's clock. */
    public void setPlayWhenReady(boolean play) {
        // Unlike ExoPlayer, changing play-when-ready calls no listener; only the ready and ended
        // states are reported.
        pauseClock();
        playWhenReady = play;
        startClock();
    }

    /**
     * ExoPlayer follows a seek with position-discontinuity and seek-processed callbacks; this stub
     * sends neither.
     */
    public void seekTo(long position) {
        pauseClock();
        positionMs = position;
        startClock();
    }

    /** There is one window. */
    public void seekTo(int windowIndex, long position) {
        seekTo(position);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public long getDuration() {
        return durationMs;
    }

    public void prepare(MediaSource source) {
        prepare(source, true, true);
    }

    /** The clip is read on a background thread. */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        pauseClock();
        final int prepared = ++generation;
        if (resetPosition) {
            positionMs = 0;
        }
        // ExoPlayer would report the buffering state to its listeners here; this stub changes it
        // silently.
        state = STATE_BUFFERING;
        // Any source other than ExtractorMediaSource throws ClassCastException here, where
        // ExoPlayer accepts every MediaSource.
        final Uri uri = ((ExtractorMediaSource) source).uri;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long length = lengthMs(read(uri));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onRead(prepared, length);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(prepared, e);
                        }
                    });
                }
            }
        }).start();
    }

    public void stop() {
        pauseClock();
        generation++;
        // The switch to idle reaches no listener, whereas ExoPlayer reports it through
        // onPlayerStateChanged.
        state = STATE_IDLE;
    }

    /**
     * Stops and forgets the clip and its position; the player stays usable for the next prepare.
     * Its callers show no more than that, so it keeps the short name they call it by.
     */
    public void v() {
        stop();
        positionMs = 0;
        durationMs = TIME_UNSET;
    }

    /** Stops and drops the listeners. */
    public void release() {
        stop();
        listeners.clear();
    }

    private void onRead(int prepared, long length) {
        if (prepared != generation) {
            return;
        }
        durationMs = length;
        state = STATE_READY;
        notifyState();
        if (prepared == generation) {
            startClock();
        }
    }

    private void onFailed(int prepared, Exception e) {
        if (prepared != generation) {
            return;
        }
        state = STATE_IDLE;
        ExoPlaybackException error = new ExoPlaybackException(e);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private boolean playing() {
        return state == STATE_READY && playWhenReady;
    }

    private void pauseClock() {
        if (playing()) {
            positionMs += SystemClock.uptimeMillis() - playingSince;
            mainHandler.removeCallbacks(endTask);
        }
    }

    private void startClock() {
        if (playing()) {
            playingSince = SystemClock.uptimeMillis();
            mainHandler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        }
    }

    private static byte[] read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            in = new URL(uri.toString()).openStream();
        } else {
            in = new FileInputStream("file".equals(scheme) ? uri.getPath() : uri.toString());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The clip's length in ms, from its WAV header, MP4 movie header or MP3 frame headers. */
    static long lengthMs(byte[] b) throws IOException {
        if (b.length >= 12 && tag(b, 0, "RIFF") && tag(b, 8, "WAVE")) {
            return wavLengthMs(b);
        }
        if (b.length >= 8 && tag(b, 4, "ftyp")) {
            return mp4LengthMs(b, 0, b.length);
        }
        return mp3LengthMs(b);
    }

    private static long wavLengthMs(byte[] b) throws IOException {
        ByteBuffer le = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        for (long pos = 12; pos + 8 <= b.length; ) {
            long size = le.getInt((int) pos + 4) & 0xFFFFFFFFL;
            if (tag(b, (int) pos, "fmt ") && pos + 20 <= b.length) {
                byteRate = le.getInt((int) pos + 16) & 0xFFFFFFFFL;
            } else if (tag(b, (int) pos, "data") && byteRate > 0) {
                return Math.min(size, b.length - pos - 8) * 1000 / byteRate;
            }
            pos += 8 + size + (size & 1);
        }
        throw new IOException("WAV file without fmt and data chunks");
    }

    private static long mp4LengthMs(byte[] b, int start, int end) throws IOException {
        ByteBuffer be = ByteBuffer.wrap(b);
        for (long pos = start; pos + 8 <= end; ) {
            int p = (int) pos;
            long size = be.getInt(p) & 0xFFFFFFFFL;
            int header = 8;
            if (size == 1 && p + 16 <= end) {
                size = be.getLong(p + 8);
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                break;
            }
            if (tag(b, p + 4, "moov")) {
                return mp4LengthMs(b, p + header, (int) Math.min(end, pos + size));
            }
            if (tag(b, p + 4, "mvhd") && p + header + 32 <= end) {
                int v = p + header;
                boolean wide = b[v] == 1;
                long timescale = be.getInt(v + (wide ? 20 : 12)) & 0xFFFFFFFFL;
                long duration = wide ? be.getLong(v + 24) : be.getInt(v + 16) & 0xFFFFFFFFL;
                if (timescale > 0) {
                    return duration * 1000 / timescale;
                }
            }
            pos += size;
        }
        throw new IOException("MP4 file without a movie header");
    }

    /** Counts the MPEG audio frames (after any ID3v2 tag): frames x samples per frame / sample rate. */
    private static long mp3LengthMs(byte[] b) throws IOException {
        int pos = 0;
        if (b.length >= 10 && tag(b, 0, "ID3")) {
            pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        long samples = 0;
        int sampleRate = 0;
        while (pos + 4 <= b.length) {
            int h = (b[pos] & 0xff) << 24 | (b[pos + 1] & 0xff) << 16 | (b[pos + 2] & 0xff) << 8 | (b[pos + 3] & 0xff);
            int version = (h >>> 19) & 3; // 0: MPEG-2.5, 2: MPEG-2, 3: MPEG-1
            int layer = 4 - ((h >>> 17) & 3);
            int bitrateIndex = (h >>> 12) & 15;
            int rateIndex = (h >>> 10) & 3;
            if ((h >>> 21) != 0x7FF || version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            int rate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int bitrate = BITRATES[version == 3 ? layer - 1 : layer == 1 ? 3 : 4][bitrateIndex] * 1000;
            int padding = (h >>> 9) & 1;
            int frameSamples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
            pos += layer == 1 ? (12 * bitrate / rate + padding) * 4 : frameSamples / 8 * bitrate / rate + padding;
            samples += frameSamples;
            sampleRate = rate;
        }
        if (sampleRate == 0) {
            throw new IOException("no WAV, MP4 or MP3 audio found");
        }
        return samples * 1000 / sampleRate;
    }

    private static boolean tag(byte[] b, int pos, String tag) {
        for (int i = 0; i < tag.length(); i++) {
            if (b[pos + i] != tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
