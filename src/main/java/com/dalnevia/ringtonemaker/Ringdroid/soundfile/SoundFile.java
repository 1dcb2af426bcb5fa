package com.dalnevia.ringtonemaker.Ringdroid.soundfile;

import com.dalnevia.storage.StorageDirs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An mp3 file seen as its MPEG audio frames, read without decoding: each frame's offset, size and
 * global gain (for the waveform). Cuts are whole frames copied as they are.
 */
public class SoundFile {

    public interface ProgressListener {
        /**
         * Called with the fraction of the file read so far; returning false stops the reading.
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Indexed by the header's bitrate index, in kbit/s. The tables have no entry 15, and
     * frameLength rejects indices 0 and 15.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 rates; frameLength halves them for MPEG-2 and quarters them for MPEG-2.5.
     */
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

    private byte[] data;
    private int numFrames;
    /**
     * Parallel arrays with one entry per frame up to numFrames; all three double together from 64.
     */
    private int[] frameOffsets = new int[64];
    private int[] frameLens = new int[64];
    private int[] frameGains = new int[64];
    private int sampleRate;
    private int samplesPerFrame;

    /**
     * Returns null when the name doesn't end in .mp3; throws when no MPEG audio frame is found.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        if (!path.toLowerCase().endsWith(".mp3")) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.readFile(new File(path), listener);
        return soundFile;
    }

    private void readFile(File file, ProgressListener listener) throws IOException {
        // The whole file is held in memory, so its length must fit an int.
        data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a size of 4 x 7 bits (plus a 10-byte footer if flagged).
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // e.g. size bytes 00 00 02 01 give 257, so the scan starts at 267.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        // Four header bytes must fit before frameLength reads them.
        while (pos + 4 <= data.length) {
            if (listener != null && !listener.reportProgress((double) pos / data.length)) {
                break;
            }
            int len = frameLength(pos);
            // No frame starts here, or it runs past the end: move on one byte and search again.
            if (len <= 0 || pos + len > data.length) {
                pos++;
                continue;
            }
            addFrame(pos, len);
            pos += len;
        }
        // Also reached when the listener stops the reading before the first frame.
        if (numFrames == 0) {
            throw new IOException("No MPEG audio frames in " + file.getName());
        }
    }

    /**
     * The length of the Layer III frame whose header starts at pos, or 0 if none starts there.
     * Sets the sample rate and samples per frame from it.
     */
    private int frameLength(int pos) {
        int b1 = data[pos + 1] & 0xff, b2 = data[pos + 2] & 0xff;
        int version = (b1 >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
        // Requires the 11-bit sync, a version other than the reserved 1, and layer bits 01 (Layer
        // III).
        if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1) {
            return 0;
        }
        int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
        if (bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        // e.g. rate index 0 is 44100 Hz in MPEG-1, 22050 in MPEG-2 and 11025 in MPEG-2.5.
        int rate = SAMPLE_RATES_V1[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
        // Every frame found overwrites these, so the last valid frame's values stand.
        sampleRate = rate;
        samplesPerFrame = version == 3 ? 1152 : 576;
        // e.g. 128 kbit/s at 44100 Hz in MPEG-1 gives 144 × 128000 ÷ 44100 = 417 bytes, or 418
        // with the padding bit.
        return (version == 3 ? 144 : 72) * bitrate / rate + ((b2 >> 1) & 1);
    }

    private void addFrame(int pos, int len) {
        if (numFrames == frameOffsets.length) {
            frameOffsets = grow(frameOffsets);
            frameLens = grow(frameLens);
            frameGains = grow(frameGains);
        }
        boolean mpeg1 = ((data[pos + 1] >> 3) & 3) == 3;
        boolean mono = ((data[pos + 3] >> 6) & 3) == 3;
        // Side information follows the header (and its CRC); the first granule's global_gain sits
        // after main_data_begin, the private bits, scfsi (MPEG-1), part2_3_length and big_values.
        int sideInfo = (pos + 4 + ((data[pos + 1] & 1) == 0 ? 2 : 0)) * 8;
        // e.g. MPEG-1 stereo skips 9 + 3 + 8 = 20 bits, then 12 + 9 = 21 more to reach
        // global_gain.
        int skip = mpeg1 ? (mono ? 18 : 20) + 21 : (mono ? 9 : 10) + 21;
        frameOffsets[numFrames] = pos;
        frameLens[numFrames] = len;
        // A frame too short to hold the field gets a gain of 0.
        frameGains[numFrames] = sideInfo + skip + 8 <= (pos + len) * 8 ? bits(sideInfo + skip, 8) : 0;
        numFrames++;
    }

    private int bits(int bitPos, int count) {
        int value = 0;
        for (int i = bitPos; i < bitPos + count; i++) {
            // Takes the most significant bit of each byte first.
            value = (value << 1) | ((data[i >> 3] >> (7 - (i & 7))) & 1);
        }
        return value;
    }

    private static int[] grow(int[] array) {
        int[] bigger = new int[array.length * 2];
        System.arraycopy(array, 0, bigger, 0, array.length);
        return bigger;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Copies the frames from startFrame up to (not including) endFrame into a new
     * "<name>.mp3" (or "<name> (2).mp3" ...) in StorageDirs.ringtoneDir.
     */
    public File writeFile(String name, int startFrame, int endFrame) throws IOException {
        File dir = new File(StorageDirs.ringtoneDir);
        dir.mkdirs();
        File outFile = new File(dir, name + ".mp3");
        // Tries "name (2).mp3", "name (3).mp3" and so on until a name is free.
        for (int i = 2; outFile.exists(); i++) {
            outFile = new File(dir, name + " (" + i + ").mp3");
        }
        OutputStream out = new FileOutputStream(outFile);
        try {
            // The range is clamped to the frames held, so an end past the last frame stops at the
            // last frame.
            for (int i = Math.max(startFrame, 0); i < Math.min(endFrame, numFrames); i++) {
                out.write(data, frameOffsets[i], frameLens[i]);
            }
        } finally {
            out.close();
        }
        return outFile;
    }
}
