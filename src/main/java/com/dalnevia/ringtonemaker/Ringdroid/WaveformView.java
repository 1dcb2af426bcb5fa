/*
 * Draws one vertical line per frame of a SoundFile, centred, with a height scaled from the frame's
 * gain. setSoundFile and setParameters store their values and call invalidate, so onDraw repaints
 * from the current state. The helpers convert between frame index, milliseconds, seconds and
 * pixels from the sample rate and samples per frame. Only positionToPixels handles a missing file;
 * the others need setSoundFile first.
 */
package com.dalnevia.ringtonemaker.Ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalnevia.ringtonemaker.Ringdroid.soundfile.SoundFile;

/**
 * Draws a sound file's frame gains across its width. A position is a frame index; the selection
 * between the start and end positions and the play position are drawn in their own colours.
 */
public class WaveformView extends View {

    private SoundFile soundFile;
    /**
     * playPos -1 means no play line; startPos and endPos both start at 0, which selects nothing.
     */
    private int startPos, endPos, playPos = -1;
    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x21, 0x96, 0xf3));
        playPaint.setColor(Color.RED);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void setParameters(int startPos, int endPos, int playPos) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.playPos = playPos;
        invalidate();
    }

    public int maxPos() {
        return soundFile.getNumFrames();
    }

    /**
     * Rounds to the nearest frame: 1000 ms at 44100 Hz and 1152 samples per frame gives 38.28 +
     * 0.5, so 38.
     */
    public int millisecsToPosition(int msecs) {
        return (int) (msecs * (double) soundFile.getSampleRate() / (1000.0 * soundFile.getSamplesPerFrame()) + 0.5);
    }

    public int secondsToPosition(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    /**
     * The inverse rounding: frame 38 gives 992.65 + 0.5, so 993 ms, and a round trip need not
     * return the same value.
     */
    public int positionToMillisecs(int pos) {
        return (int) (pos * 1000.0 * soundFile.getSamplesPerFrame() / soundFile.getSampleRate() + 0.5);
    }

    public double positionToSeconds(int pos) {
        return (double) pos * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    /**
     * Spreads the frames over the width: with 2000 frames and a width of 1000 px, frame 1000 lands
     * at 500 px, and several frames share a pixel column.
     */
    public float positionToPixels(int pos) {
        return soundFile == null ? 0 : (float) pos * getWidth() / maxPos();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int height = getHeight();
        // The loop is bounded by numFrames, not gains.length, because SoundFile's gain array grows
        // by doubling and may hold unused slots.
        for (int i = 0; i < maxPos(); i++) {
            float x = positionToPixels(i);
            // Gains are 8-bit (0–255), so a gain of 255 fills height − 2 and a gain of 0 still
            // draws (height − 2)/256.
            float h = (height - 2) * (gains[i] + 1) / 256f;
            canvas.drawLine(x, (height - h) / 2, x, (height + h) / 2,
                    i >= startPos && i < endPos ? selectedPaint : linePaint);
        }
        if (playPos >= 0) {
            canvas.drawLine(positionToPixels(playPos), 0, positionToPixels(playPos), height, playPaint);
        }
    }
}
