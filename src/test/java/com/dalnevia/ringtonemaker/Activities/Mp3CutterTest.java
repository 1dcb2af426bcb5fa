/*
 * Drives the MP3 cutter screens under Robolectric using generated MP3 data written to the emulated
 * external storage. The picker lists the .mp3 files and opens the editor with the chosen path. The
 * editor reads the file on its loadThread and shows the marks and length. It saves the frames
 * between the marks to the ringtone directory and hands the saved uri either to the contact
 * chooser or to the system ringtone setting. Every editor test goes through open, which waits for
 * loading to finish before any assertion runs.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import com.dalnevia.storage.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import setjio.dalnevia.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Mp3CutterTest {

    static final int FRAME = 384; // MPEG-1 Layer III, 128 kbps, 48 kHz: 384 bytes, 24 ms a frame

    /** frames MPEG frames, each filled with its index after the header; an ID3v2 tag in front. */
    static byte[] mp3(int frames) {
        // The array holds a 20-byte tag followed by the frames back to back, so frame i starts at
        // 20 + i * FRAME; for 50 frames the array is 20 + 19200 = 19220 bytes.
        byte[] data = new byte[20 + frames * FRAME];
        // Only the 10-byte ID3v2 header is written, and its last size byte gives a 10-byte tag
        // body that stays zero, which is why the first frame sits at offset 20.
        System.arraycopy(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 10}, 0, data, 0, 10);
        for (int i = 0; i < frames; i++) {
            int p = 20 + i * FRAME;
            // The body after each 4-byte header is filled with the frame's own index, so a saved
            // slice can be matched to the exact frames it came from; the tests use at most 50
            // frames, so the byte cast never wraps.
            Arrays.fill(data, p + 4, p + FRAME, (byte) i);
            // Every frame gets the same four header bytes, so all frames share the length and
            // duration given in the FRAME comment.
            data[p] = (byte) 0xff;
            data[p + 1] = (byte) 0xfb;
            data[p + 2] = (byte) 0x94;
            data[p + 3] = (byte) 0xc0;
        }
        return data;
    }

    static File write(String name, byte[] data) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Missing parent directories, such as Music, are created before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    static Mp3Cutter_EditActivity open(File file) throws Exception {
        Mp3Cutter_EditActivity activity = Robolectric.buildActivity(Mp3Cutter_EditActivity.class,
                new Intent().putExtra(Constants.EXTRA_PATH, file.getPath())).setup().get();
        // Loading runs on loadThread; joining it and then idling the main looper lets whatever it
        // posted to the main thread reach the views before the test reads them.
        activity.loadThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsMp3FilesAndOpensThePickedOne() throws Exception {
        // The .mp3 is found inside a subdirectory, while the .txt file beside it must not be
        // listed.
        File song = write("Music/song.mp3", mp3(2));
        write("notes.txt", new byte[3]);
        Mp3Cutter_SelectActivity select = Robolectric.buildActivity(Mp3Cutter_SelectActivity.class).setup().get();
        ListView list = select.getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("song.mp3", list.getAdapter().getItem(0));
        // Clicking position 0 must start the editor with the file's full path in EXTRA_PATH.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(Mp3Cutter_EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(song.getPath(), started.getStringExtra(Constants.EXTRA_PATH));
    }

    @Test
    public void loadsAnMp3WithItsDuration() throws Exception {
        Mp3Cutter_EditActivity editor = open(write("a.mp3", mp3(50)));
        assertEquals("0.00", editor.startText.getText().toString());
        // 50 frames of 24 ms give 1.20 s, shown with two decimals; the end mark starts at the full
        // length.
        assertEquals("1.20", editor.endText.getText().toString());
        assertEquals("48000 Hz, 1.20 s", editor.infoView.getText().toString());
    }

    @Test
    public void savesJustTheFramesBetweenTheMarksForAContactOrAsTheRingtone() throws Exception {
        byte[] data = mp3(50);
        Mp3Cutter_EditActivity editor = open(write("b.mp3", data));
        editor.startText.requestFocus();
        // At 24 ms a frame, 0.24 s is frame 10 and 0.48 s is frame 20.
        editor.startText.setText("0.24");
        editor.endText.requestFocus();
        editor.endText.setText("0.48");
        editor.findViewById(R.id.save).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the saved file's name inside the ringtone directory.
        File saved = new File(StorageDirs.ringtoneDir, shadowOf(dialog).getMessage().toString());
        // The saved file must be exactly frames 10 to 19 without the ID3 tag: bytes 20 + 10 * 384
        // = 3860 up to 20 + 20 * 384 = 7700.
        assertArrayEquals(Arrays.copyOfRange(data, 20 + 10 * FRAME, 20 + 20 * FRAME), Files.readAllBytes(saved.toPath()));

        // Contacts permissions are granted first, so the neutral button goes straight to the
        // contact chooser.
        shadowOf(editor.getApplication()).grantPermissions(RingtoneUtils.CONTACTS_PERMISSIONS);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Mp3Cutter_ChooseContactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(editor.savedUri.toString(), started.getStringExtra(Constants.EXTRA_PATH));

        // A second save brings up a new dialog whose positive button makes the saved uri the
        // system default ringtone.
        editor.findViewById(R.id.save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.savedUri.toString(), Settings.System.getString(editor.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void playsFromTheStartAndSetsTheEndWhereItIs() throws Exception {
        File file = write("d.mp3", mp3(50));
        // The shadow media player is told the file lasts 1200 ms with no preparation delay, so
        // playback starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1200, 0));
        Mp3Cutter_EditActivity editor = open(file);
        editor.playButton.performClick();
        // Advancing the main looper by 480 ms moves playback to 0.48 s, which mark_end copies into
        // the end field; the button then shows the play label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(480));
        editor.findViewById(R.id.mark_end).performClick();
        assertEquals("0.48", editor.endText.getText().toString());
        assertEquals(editor.getString(R.string.cutter_play), editor.playButton.getText().toString());
    }

    @Test
    public void aFileThatIsNotAnMp3ShowsTheReadError() throws Exception {
        // Plain text holds no frames, so loading fails and the read error dialog is shown.
        Mp3Cutter_EditActivity editor = open(write("c.mp3", "just some text".getBytes()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.read_error), shadowOf(dialog).getMessage().toString());
    }
}
