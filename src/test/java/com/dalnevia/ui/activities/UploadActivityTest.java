/*
 * Robolectric tests for UploadActivity as signed-in user 2. They cover four cases: a short title
 * or a missing file is refused; a picked WAV file with a known length is uploaded with two chosen
 * categories and then listed among that user's ringtones; a file with no length can still be
 * picked; and a failed category load offers a retry. open waits for the category adapter, which
 * stays null while the category load has failed. submit sets a title, presses submit and returns
 * the latest toast text.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnevia.TestServer;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Ringtone;
import com.dalnevia.storage.SessionPrefs;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        // These session keys mark the app as logged in with user id 2 and a token; the upload is
        // later looked up under id 2.
        SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
        prefs.put("LOGGED", "TRUE");
        prefs.put("ID_USER", "2");
        prefs.put("TOKEN_USER", "tok-omar");
    }

    private UploadActivity open() {
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        TestServer.waitFor(() -> activity.adapter != null);
        return activity;
    }

    /**
     * Reads the live size of the server's ringtone array. The seed holds 8 entries, which the
     * refusal check asserts and which puts a new upload at index 8.
     */
    private int ringtoneCount() {
        return server.data().getAsJsonArray("ringtones").size();
    }

    private String submit(UploadActivity activity, String title) {
        activity.titleEditText.setText(title);
        activity.findViewById(R.id.button_upload_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shortTitleAndMissingFileAreRefused() {
        UploadActivity activity = open();
        // "  ab  " is refused with the title error. "abc" gets past the title check and is refused
        // for the missing file, so the server still holds 8 ringtones.
        assertEquals(activity.getString(R.string.edit_text_upload_title_error), submit(activity, "  ab  "));
        assertEquals(activity.getString(R.string.image_upload_error), submit(activity, "abc"));
        assertEquals(8, ringtoneCount());
    }

    @Test
    public void uploadReachesServerAndShowsInUsersList() throws Exception {
        File wav = new File(Environment.getExternalStorageDirectory(), "Music/tone.wav");
        wav.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write("RIFF....WAVEfmt ".getBytes());
        }
        // The metadata registered for the file's path supplies 1500, which the stored duration is
        // later asserted to equal.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(wav.getPath())), 9, "1500");
        UploadActivity activity = open();

        activity.findViewById(R.id.button_upload_choose).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser lists the one file written above. Picking it shows its name and reveals the
        // selected-file view.
        assertEquals(1, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 0, 0);
        assertEquals("tone.wav", activity.fileNameText.getText().toString());
        assertEquals(View.VISIBLE, activity.selectedFileView.getVisibility());

        // Play swaps in the stop button, and stop swaps the play button back in.
        activity.playButton.performClick();
        assertEquals(View.VISIBLE, activity.stopButton.getVisibility());
        activity.stopButton.performClick();
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());

        RecyclerView list = activity.recyclerView;
        // Measuring and laying out the list by hand gives it child views to click. Clicking rows 1
        // and 3 leads to categories [2,4] in the stored upload.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();

        // The title is padded with spaces, but the ringtone fetched back below is titled "My
        // tone".
        submit(activity, " My tone ");
        TestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.ringtone_upload_success), ShadowToast.getTextOfLatestToast());

        JsonObject stored = server.data().getAsJsonArray("ringtones").get(8).getAsJsonObject();
        assertEquals("[2,4]", stored.get("categories").toString());
        assertEquals(1500, stored.get("duration").getAsInt());
        // Page 0 of user 2's ringtones is fetched through the app's own API client, and the new
        // upload must come first.
        List<Ringtone> mine = ApiClient.getClient().create(RingtuneApi.class).getUserRingtones(0, 2).execute().body();
        assertEquals("My tone", mine.get(0).getTitle());
    }

    @Test
    public void fileWithoutALengthCanStillBePicked() throws Exception {
        File wav = new File(Environment.getExternalStorageDirectory(), "Music/bare.wav");
        wav.getParentFile().mkdirs();
        // The empty file has no metadata registered, so no duration is known, yet picking it must
        // still show the selection.
        wav.createNewFile();
        UploadActivity activity = open();
        activity.findViewById(R.id.button_upload_choose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, activity.selectedFileView.getVisibility());
    }

    @Test
    public void categoryLoadFailureOffersRetry() throws Exception {
        // The real base URL is saved and replaced with a closed port so the first category load
        // fails. It is restored before the snackbar's retry action is pressed.
        String api = ApiClient.BASE_URL;
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.snackbar_action) != null);
        // After the failure no adapter exists yet, so the retry is what builds it.
        assertTrue(activity.adapter == null);
        ApiClient.BASE_URL = api;
        activity.findViewById(R.id.snackbar_action).performClick();
        TestServer.waitFor(() -> activity.adapter != null);
        // After the retry the adapter holds 6 categories and the progress dialog is no longer
        // showing.
        assertEquals(6, activity.adapter.getItemCount());
        assertFalse(activity.progressDialog.isShowing());
    }
}
