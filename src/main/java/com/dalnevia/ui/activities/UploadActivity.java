/*
 * Lets the user upload an audio file from the device as a ringtone. onCreate wires the views and
 * listener classes and at once requests the category list, with progressDialog shown while
 * UploadListCallback waits for it. The user picks a file from a list built by walking external
 * storage, and can preview it with an ExoPlayer that is created on the first play and released in
 * onDestroy. submit sends a multipart request carrying the user's id and token from SessionPrefs.
 * selectedFile, selectedFilePath, duration and adapter are package-visible and not assigned by
 * this class's methods; submit and playPreview read them, so a file must be chosen before either
 * runs.
 */
package com.dalnevia.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnevia.adapter.CategorySelectAdapter;
import com.dalnevia.adapter.CategorySelectViewHolder;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Category;
import com.dalnevia.storage.SessionPrefs;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import setjio.dalnevia.R;

/**
 * Uploads an audio file from the device's storage as a new ringtone of the logged-in user, with a
 * title, a description and the categories ticked in the list.
 */
public class UploadActivity extends AppCompatActivity implements CategorySelectViewHolder.OnItemSelectedListener {

    /** An audio file offered by the file chooser. */
    static class FileItem {
        private final File file;

        FileItem(File file) {
            this.file = file;
        }

        String getName() {
            return file.getName();
        }

        String getPath() {
            return file.getPath();
        }
    }

    TextView fileNameText;
    File selectedFile;
    String selectedFilePath;
    /**
     * Sent with the upload as it stands; nothing in this class computes it.
     */
    int duration;
    View selectedFileView, contentView, rootLayout, playButton, stopButton;
    EditText titleEditText, descriptionEditText;
    Dialog uploadDialog;
    ProgressDialog progressDialog;
    final List<Category> categories = new ArrayList<>();
    CategorySelectAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SimpleExoPlayer player;
    /**
     * Created with the activity on the main thread and handed to the media source in playPreview
     * as its event handler.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        rootLayout = findViewById(R.id.upload_root);
        contentView = findViewById(R.id.upload_content);
        titleEditText = findViewById(R.id.edit_text_upload_title);
        descriptionEditText = findViewById(R.id.edit_text_upload_description);
        selectedFileView = findViewById(R.id.linear_layout_upload_file);
        fileNameText = findViewById(R.id.text_view_upload_file);
        playButton = findViewById(R.id.button_upload_play);
        stopButton = findViewById(R.id.button_upload_stop);
        recyclerView = findViewById(R.id.recycler_view_upload_categories);
        layoutManager = new LinearLayoutManager(this);
        // Only built here; setCancelable(false) keeps a back press from closing it once it is
        // shown. It is separate from progressDialog, which covers the category load.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.uploading));
        dialog.setCancelable(false);
        uploadDialog = dialog;

        findViewById(R.id.button_upload_choose).setOnClickListener(new UploadChooseFileListener(this));
        playButton.setOnClickListener(new UploadPlayClickListener(this));
        stopButton.setOnClickListener(new UploadStopListener(this));
        findViewById(R.id.button_upload_submit).setOnClickListener(new UploadSubmitListener(this));
        // The category request starts as soon as the views exist, so the list can fill before the
        // user reaches submit.
        loadItems();
    }

    void loadItems() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        ApiClient.getClient().create(RingtuneApi.class).getAllCategories().enqueue(new UploadListCallback(this));
    }

    @Override
    public void onItemSelected(Category category) {
        // The selection is kept on the category itself and read when submitting.
    }

    /** Offers every audio file under the external storage. */
    void chooseFile() {
        // Names are built in the same order as items, so row i of the dialog is items.get(i); the
        // list goes to FileChooserClickListener along with the names. With no matches the dialog
        // opens with an empty list.
        ArrayList<FileItem> items = new ArrayList<>();
        // The whole tree is walked on the calling thread before the dialog appears.
        findAudioFiles(Environment.getExternalStorageDirectory(), items);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.upload_choose_file)
                .setItems(names, new FileChooserClickListener(this, items)).show();
    }

    private void findAudioFiles(File dir, ArrayList<FileItem> items) {
        // listFiles returns null for an unreadable directory or a path that is not a directory,
        // which ends that branch instead of throwing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findAudioFiles(child, items);
            } else if (child.getName().toLowerCase().matches(".*\\.(mp3|wav|m4a|aac|ogg|amr)")) {
                items.add(new FileItem(child));
            }
        }
    }

    void playPreview() {
        // One player is kept for the life of the activity; later previews reuse it and only
        // prepare a new source.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
            player.addListener(new UploadPlayerListener(this));
        }
        // selectedFilePath is a plain path, so Uri.parse gives a URI with no scheme, which the
        // default data source reads as a local file.
        player.prepare(new ExtractorMediaSource(Uri.parse(selectedFilePath), new DefaultDataSourceFactory(this, "ua"),
                new DefaultExtractorsFactory(), handler, null));
        player.setPlayWhenReady(true);
    }

    void stopPreview() {
        if (player != null) {
            player.stop();
        }
        // The buttons are swapped back even when no player exists yet.
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    void submit(int requestCode) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.exit);
        animation.setAnimationListener(new UploadAnimationListener(this));
        // UploadAnimationListener is attached before the animation starts so it receives all of
        // the animation's events, while the request below is sent at the same time.
        contentView.startAnimation(animation);

        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        // Selected category ids are joined with underscores, so ids 3, 7 and 12 become "3_7_12".
        // With no adapter or no selection, an empty string is sent.
        StringBuilder ids = new StringBuilder();
        if (adapter != null) {
            for (Category category : adapter.getSelected()) {
                ids.append(ids.length() > 0 ? "_" : "").append(category.getId());
            }
        }
        // The part is named "file" and carries the file's own name with a generic audio media
        // type; OkHttp reads the file when it writes the body, not here.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", selectedFile.getName(),
                RequestBody.create(MediaType.parse("audio/*"), selectedFile));
        // The title is trimmed but the description is sent as typed. The user id and token are
        // read from SessionPrefs under "ID_USER" and "TOKEN_USER".
        ApiClient.getClient().create(RingtuneApi.class).uploadRingtone(file, duration,
                prefs.getString("ID_USER"), prefs.getString("TOKEN_USER"),
                titleEditText.getText().toString().trim(), descriptionEditText.getText().toString(),
                ids.toString()).enqueue(new UploadResultCallback(this));
    }

    void hideLoading() {
        uploadDialog.dismiss();
        // Makes the form visible again and closes uploadDialog.
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's resources; this is skipped when no preview was ever played.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
