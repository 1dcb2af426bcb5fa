/*
 * Loads the audio file named in the intent on a background thread behind a cancelable progress
 * dialog, then shows its waveform with start and end markers spanning the whole file.
 * updateDisplay is the single redraw point: it clamps both markers and moves their images and time
 * fields; while playing, it reposts itself every 100 ms until playback reaches the end marker's
 * time. Saving writes the selection to a new file, then offers default ringtone or contact
 * ringtone. Each choice first gets the write-settings or contacts permission, and resumes from
 * onResume or onRequestPermissionsResult.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import com.dalnevia.ringtonemaker.Ringdroid.WaveformView;
import com.dalnevia.ringtonemaker.Ringdroid.soundfile.SoundFile;
import setjio.dalnevia.R;

/**
 * Shows an mp3's waveform between a start and an end marker, plays the selection, and saves it as
 * a new mp3 that can become the default ringtone or a contact's ringtone. Positions are frames.
 */
public class Mp3Cutter_EditActivity extends AppCompatActivity {

    /**
     * These tell afterSave what to do with the saved file; pendingChoice holds one of them while
     * the write-settings permission is pending.
     */
    private static final int CHOICE_RINGTONE = 0;
    private static final int CHOICE_CONTACT = 1;

    String path;
    SoundFile soundFile;
    SoundLoadThread loadThread;
    boolean keepGoing;
    boolean finishActivity;
    long lastUpdateTime;
    ProgressDialog progressDialog;
    String caption = "";

    TextView infoView;
    WaveformView waveformView;
    ImageView startMarker, endMarker;
    EditText startText, endText;
    Button playButton;

    int startPos, endPos, maxPos;
    /**
     * Starting at -1, which matches no position, makes the first updateDisplay fill both time
     * fields.
     */
    private int lastDisplayedStartPos = -1, lastDisplayedEndPos = -1;
    boolean isPlaying;
    MediaPlayer player;
    int playStartMs, playEndMs;

    Uri savedUri;
    /**
     * -1 means no choice is waiting for permission.
     */
    int pendingChoice = -1;

    private final Handler handler = new Handler();
    /**
     * A single runnable instance lets removeCallbacks cancel a pending refresh before a new one is
     * posted.
     */
    private final UpdateRunnable updateRunnable = new UpdateRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(Constants.EXTRA_PATH);
        setContentView(R.layout.ringtonemaker_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(new File(path).getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        infoView = findViewById(R.id.info);
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        startText.addTextChangedListener(new TimeInputWatcher(this));
        endText.addTextChangedListener(new TimeInputWatcher(this));
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(new PlaybackClickListener(this));
        findViewById(R.id.rew).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.ffwd).setOnClickListener(new FastForwardClickListener(this));
        findViewById(R.id.mark_start).setOnClickListener(new SetStartMarkerClickListener(this));
        findViewById(R.id.mark_end).setOnClickListener(new SetEndMarkerClickListener(this));
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });

        // Set before the load thread starts, and cleared in onDestroy.
        keepGoing = true;
        finishActivity = false;
        lastUpdateTime = getCurrentTime();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.cutter_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();
        // Loading runs off the main thread; updateDisplay returns early until
        // finishOpeningSoundFile has set soundFile.
        loadThread = new SoundLoadThread(this);
        loadThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the "modify system settings" screen.
        if (pendingChoice >= 0 && RingtoneUtils.hasWriteSettingsPermission(this)) {
            int choice = pendingChoice;
            // Cleared before afterSave so a later resume does not repeat the same choice.
            pendingChoice = -1;
            afterSave(choice);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending refreshes are removed and the player released so nothing runs against this
        // activity once it is destroyed.
        keepGoing = false;
        handler.removeCallbacks(updateRunnable);
        progressDialog.dismiss();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    long getCurrentTime() {
        // Monotonic milliseconds: 2,500,000,000 ns gives 2500.
        return System.nanoTime() / 1000000;
    }

    void finishOpeningSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        waveformView.setSoundFile(soundFile);
        // The markers start at both ends of the file, 0 and maxPos.
        maxPos = waveformView.maxPos();
        startPos = 0;
        endPos = maxPos;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // Prepared synchronously on this thread, from the same path the waveform was read
            // from.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playback reaching the end of the file resets the button and the playing
                    // state.
                    handlePause();
                }
            });
        } catch (Exception e) {
            // The waveform and cutting still work; only playback is off.
            Log.e("Mp3Cutter", "Cannot play " + path, e);
            player.release();
            player = null;
        }
        updateDisplay();
    }

    void showErrorAlert(Exception e, CharSequence message) {
        Log.e("Mp3Cutter", "Error: " + message, e);
        new AlertDialog.Builder(this)
                .setTitle(R.string.cutter_error_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert cannot be cancelled, so OK, which closes the activity, is the
                        // only way out.
                        finish();
                    }
                })
                .show();
    }

    /**
     * Posts a display refresh once the focused marker has settled.
     */
    void focusMarker(ImageView marker) {
        // Each call restarts the 100 ms wait, so a burst of calls yields a single refresh.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 100);
    }

    void updateDisplay() {
        if (soundFile == null) {
            return;
        }
        int playPos = -1;
        if (isPlaying) {
            int now = player.getCurrentPosition();
            // Once the player has passed the end marker's time, playback pauses and this pass
            // ends; handlePause redraws.
            if (now >= playEndMs) {
                handlePause();
                return;
            } else {
                playPos = waveformView.millisecsToPosition(now);
                handler.removeCallbacks(updateRunnable);
                // While playing, this keeps a refresh every 100 ms, which moves the play cursor
                // and checks the end time.
                handler.postDelayed(updateRunnable, 100);
            }
        }
        // Clamps start to [0, maxPos] and end to [start, maxPos]: with maxPos 800, start -5
        // becomes 0 and end 900 becomes 800; start 500 with end 300 makes end 500.
        startPos = Math.max(0, Math.min(startPos, maxPos));
        endPos = Math.max(startPos, Math.min(endPos, maxPos));
        waveformView.setParameters(startPos, endPos, playPos);
        // The start marker's right edge sits on the start pixel and the end marker's left edge on
        // the end pixel, both offset by the waveform's left edge.
        startMarker.setTranslationX(waveformView.getLeft() + waveformView.positionToPixels(startPos) - startMarker.getWidth());
        endMarker.setTranslationX(waveformView.getLeft() + waveformView.positionToPixels(endPos));
        // The field being typed in keeps its text; the other one changes only with its marker
        // (its text watcher then finds the same position, and the display stops there).
        if (startPos != lastDisplayedStartPos && !startText.hasFocus()) {
            lastDisplayedStartPos = startPos;
            startText.setText(formatTime(startPos));
        }
        if (endPos != lastDisplayedEndPos && !endText.hasFocus()) {
            lastDisplayedEndPos = endPos;
            endText.setText(formatTime(endPos));
        }
    }

    private String formatTime(int pos) {
        // Seconds with two decimals and a dot in every locale: 12.5 s gives "12.50".
        return String.format(Locale.US, "%.2f", waveformView.positionToSeconds(pos));
    }

    /**
     * Plays from startPosition to the end marker; pauses if already playing.
     */
    void onPlay(int startPosition) {
        if (isPlaying) {
            handlePause();
            return;
        }
        if (player == null) {
            return;
        }
        // Playback runs from the given position's time to the end marker's time, both converted
        // from waveform positions to milliseconds.
        playStartMs = waveformView.positionToMillisecs(startPosition);
        playEndMs = waveformView.positionToMillisecs(endPos);
        player.seekTo(playStartMs);
        player.start();
        isPlaying = true;
        playButton.setText(R.string.cutter_pause);
        updateDisplay();
    }

    void handlePause() {
        // Skips pause when there is no player or it has already stopped, as after completion.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        playButton.setText(R.string.cutter_play);
        updateDisplay();
    }

    void onSave() {
        if (soundFile == null) {
            return;
        }
        // Playback is paused before the file is written.
        if (isPlaying) {
            handlePause();
        }
        String name = new File(path).getName();
        // Drops the last four characters, the extension: "song.mp3" becomes "song".
        name = name.substring(0, name.length() - 4);
        File savedFile;
        try {
            // The selection is passed as waveform positions; a write error shows the alert, whose
            // OK closes the activity.
            savedFile = soundFile.writeFile(name, startPos, endPos);
        } catch (IOException e) {
            showErrorAlert(e, getResources().getText(R.string.cutter_write_error));
            return;
        }
        // Kept in a field so afterSave can still use it after a trip to the settings screen.
        savedUri = Uri.fromFile(savedFile);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive means default ringtone and neutral means contact; the negative button
                // has no listener and only closes the dialog.
                afterSave(which == DialogInterface.BUTTON_POSITIVE ? CHOICE_RINGTONE : CHOICE_CONTACT);
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.cutter_saved)
                .setMessage(savedFile.getName())
                .setPositiveButton(R.string.cutter_make_default, listener)
                .setNeutralButton(R.string.cutter_assign_contact, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void afterSave(int choice) {
        // Checked before either choice, so both wait for write-settings permission; onResume
        // continues the stored choice once it is granted.
        if (!RingtoneUtils.hasWriteSettingsPermission(this)) {
            pendingChoice = choice;
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        if (choice == CHOICE_RINGTONE) {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, savedUri);
            Toast.makeText(this, R.string.cutter_default_ringtone_success, Toast.LENGTH_SHORT).show();
        } else if (RingtoneUtils.hasContactsPermission(this)) {
            // The saved file's Uri, as a string, goes under the path extra.
            startActivity(new Intent(this, Mp3Cutter_ChooseContactActivity.class)
                    .putExtra(Constants.EXTRA_PATH, savedUri.toString()));
        } else {
            // Request code 1; the result arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, RingtoneUtils.CONTACTS_PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the actual permission instead of reading grantResults, and continues the
        // contact choice whatever the request code.
        if (RingtoneUtils.hasContactsPermission(this)) {
            afterSave(CHOICE_CONTACT);
        }
    }
}
