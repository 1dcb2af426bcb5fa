/*
 * Keeps a pager over a list of ringtones whose index position marks the current page. onCreate
 * builds index 0 from the launching intent's extras, wires the buttons to listener classes handed
 * this activity, sets up one audio player and the billing and ad objects, then requests the
 * related ringtones. refreshCurrentPage and prepareRingtone turn the page at position into the
 * header, like state, rating, categories and playback. Saves and sound settings run in
 * DownloadTask, which writes the file, applies it by type, records it in DownloadsStore and counts
 * it on the server. loadContent turns billing state into the ad flags.
 */
package com.dalnevia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.dalnevia.adapter.BackgroundPagerAdapter;
import com.dalnevia.adapter.CategoryRingtoneAdapter;
import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.model.Category;
import com.dalnevia.model.Ringtone;
import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_ContactActivity;
import com.dalnevia.ringtonemaker.Ringdroid.Constants;
import com.dalnevia.ringtonemaker.Ringdroid.RingtoneUtils;
import com.dalnevia.storage.DownloadsStore;
import com.dalnevia.storage.LikesStore;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.storage.StorageDirs;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.like.LikeButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import setjio.dalnevia.R;

/**
 * One ringtone and its related ones in a pager: the current one plays, and the screen sets it as ringtone,
 * notification sound, alarm or a contact's ringtone, saves it, likes, rates, renames and reports it. An
 * interstitial, when loaded, shows before an action, which then runs when it closes.
 */
public class RingtoneActivity extends AppCompatActivity {
    /**
     * Shared with BackgroundPagerAdapter and the callbacks: index 0 is the ringtone built from the
     * intent extras, later entries are related ringtones and ad placeholders, so a change reaches
     * the pager only after adapter.notifyDataSetChanged.
     */
    final List<Ringtone> ringtones = new ArrayList<>();
    /**
     * Index into ringtones of the page that the header, like button, save and download act on; it
     * starts at 0, the opening ringtone.
     */
    int position;
    /**
     * Set only by refreshCurrentPage for ringtone pages, so on an ad page it still holds the
     * previous ringtone's id, which the report dialog sends.
     */
    Integer ringtoneId;
    ViewPager viewPager;
    BackgroundPagerAdapter adapter;
    LikeButton likeButton;
    FloatingActionMenu fabMenu;
    View overlayView;
    View waitingView;
    View actionPanel;
    TextView actionTitle;
    TextView userName;
    CircleImageView userImage;
    TextView downloadsText;
    SimpleExoPlayer audioPlayer;
    DataSource.Factory dataSourceFactory;
    ExtractorsFactory extractorsFactory;
    Handler handler = new Handler();
    InterstitialAd interstitialAd;
    /**
     * resumeAfterAd clears it to 0 once an interstitial has been used.
     */
    int pendingAction;
    final List<Category> categoryList = new ArrayList<>();
    CategoryRingtoneAdapter categoryAdapter;
    RecyclerView categoryView;
    View categoryLayout;
    View categoryLoading;
    RatingBar userRatingBar;
    RatingBar ratingBar;
    TextView ratingText;
    TextView oneStarCount, twoStarCount, threeStarCount, fourStarCount, fiveStarCount;
    ProgressBar oneStarBar, twoStarBar, threeStarBar, fourStarBar, fiveStarBar;
    AlertDialog messageDialog;
    final RingtoneFileHelper saver = new RingtoneFileHelper();
    SessionPrefs prefs;
    BillingProcessor billingProcessor;
    /**
     * Read by loadContent: only when true is the stored SUBSCRIBED flag rewritten from the owned
     * subscriptions.
     */
    boolean billingReady;
    IInAppBillingService boundService;
    private PlayerServiceConnection serviceConnection;
    /**
     * Holds bindService's result; onDestroy unbinds only when it is true, since unbinding a
     * connection that was never bound throws IllegalArgumentException.
     */
    private boolean serviceBound;
    /** From loadContent: a subscription turns the ads of this screen off. */
    boolean subscribed;
    /** Native ad pages between the related ringtones, one after every adInterval of them. */
    boolean adsEnabled;
    /**
     * Parsed from a string resource in loadContent; RelatedRingtonesCallback inserts an ad
     * whenever the list size modulo adInterval + 1 equals adInterval.
     */
    int adInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        prefs = new SessionPrefs(getApplicationContext());

        // The activity expects extras: started without any, getExtras returns null and the first
        // read throws. The keys mirror those RingtoneLoadCallback puts.
        Bundle extras = getIntent().getExtras();
        Ringtone ringtone = new Ringtone();
        ringtone.setId(extras.getInt("id"));
        ringtone.setTitle(extras.getString("title"));
        ringtone.setReview(extras.getBoolean("review"));
        // "local" is a downloaded-file path; prepareRingtone plays it instead of the remote URL
        // when it is non-null.
        ringtone.setExtraInfo(extras.getString("local"));
        ringtone.setTrusted(extras.getBoolean("trusted"));
        ringtone.setUserId(extras.getInt("userid"));
        ringtone.setSize(extras.getString("size"));
        ringtone.setUser(extras.getString("user"));
        ringtone.setUserImage(extras.getString("userimage"));
        ringtone.setType(extras.getString("type"));
        ringtone.setDuration(extras.getInt("duration"));
        ringtone.setRingtone(extras.getString("ringtone"));
        ringtone.setExtension(extras.getString("extension"));
        ringtone.setDownloads(extras.getInt("downloads"));
        ringtone.setCreated(extras.getString("created"));
        ringtone.setTags(extras.getString("tags"));
        ringtone.setDescription(extras.getString("description"));
        // The opening ringtone becomes index 0, where position starts.
        ringtones.add(ringtone);

        viewPager = (ViewPager) findViewById(R.id.view_pager_ringtone_activity);
        waitingView = findViewById(R.id.text_view_ringtone_activity_waiting);
        actionTitle = (TextView) findViewById(R.id.text_view_ringtone_activity_title);
        actionPanel = findViewById(R.id.linear_layout_ringtone_activity_panel);
        userImage = (CircleImageView) findViewById(R.id.image_view_ringtone_activity_user);
        userName = (TextView) findViewById(R.id.text_view_ringtone_activity_user);
        downloadsText = (TextView) findViewById(R.id.text_view_ringtone_activity_downloads);
        likeButton = (LikeButton) findViewById(R.id.like_button_ringtone_activity);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar_ringtone_activity);
        ratingText = (TextView) findViewById(R.id.text_view_ringtone_activity_rate);
        userRatingBar = (RatingBar) findViewById(R.id.rating_bar_ringtone_activity_user);
        oneStarBar = (ProgressBar) findViewById(R.id.progress_bar_ringtone_activity_1);
        twoStarBar = (ProgressBar) findViewById(R.id.progress_bar_ringtone_activity_2);
        threeStarBar = (ProgressBar) findViewById(R.id.progress_bar_ringtone_activity_3);
        fourStarBar = (ProgressBar) findViewById(R.id.progress_bar_ringtone_activity_4);
        fiveStarBar = (ProgressBar) findViewById(R.id.progress_bar_ringtone_activity_5);
        oneStarCount = (TextView) findViewById(R.id.text_view_ringtone_activity_1);
        twoStarCount = (TextView) findViewById(R.id.text_view_ringtone_activity_2);
        threeStarCount = (TextView) findViewById(R.id.text_view_ringtone_activity_3);
        fourStarCount = (TextView) findViewById(R.id.text_view_ringtone_activity_4);
        fiveStarCount = (TextView) findViewById(R.id.text_view_ringtone_activity_5);
        categoryLayout = findViewById(R.id.linear_layout_ringtone_activity_categories);
        categoryLoading = findViewById(R.id.progress_bar_ringtone_activity_categories);
        categoryView = (RecyclerView) findViewById(R.id.recycler_view_ringtone_activity_categories);
        overlayView = findViewById(R.id.view_ringtone_activity_overlay);
        fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu_ringtone_activity);

        // The adapter is given the same list object, so appending to ringtones and notifying the
        // adapter is how pages are added.
        adapter = new BackgroundPagerAdapter(ringtones, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new RingtonePageChangeListener(this));
        categoryAdapter = new CategoryRingtoneAdapter(categoryList, this);
        categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryView.setAdapter(categoryAdapter);

        likeButton.setOnLikeListener(new RingtoneLikeSyncListener(this));
        userName.setOnClickListener(new RingtoneUserClickListener(this));
        userImage.setOnClickListener(new RingtoneUserTapListener(this));
        userRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        findViewById(R.id.button_ringtone_activity_set).setOnClickListener(new RingtoneFabClickListener(this));
        findViewById(R.id.button_ringtone_activity_save).setOnClickListener(new RingtoneSaveClickListener(this));
        findViewById(R.id.button_ringtone_activity_rename).setOnClickListener(new RenameClickListener(this));
        findViewById(R.id.button_ringtone_activity_report).setOnClickListener(new ReportClickListener(this));
        fabMenu.setOnMenuButtonClickListener(new RingtoneMenuButtonListener(this));
        fabMenu.setOnMenuToggleListener(new RingtoneMenuToggleListener(this));
        findViewById(R.id.fab_ringtone_activity_notification).setOnClickListener(new NotificationClickListener(this));
        findViewById(R.id.fab_ringtone_activity_alarm).setOnClickListener(new AlarmClickListener(this));
        findViewById(R.id.fab_ringtone_activity_contact).setOnClickListener(new ContactClickListener(this));
        findViewById(R.id.fab_ringtone_activity_download).setOnClickListener(new DownloadClickListener(this));

        // One player serves every page: prepareRingtone swaps its media source, and onDestroy
        // releases it.
        audioPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        dataSourceFactory = new DefaultDataSourceFactory(this, "ringtone");
        extractorsFactory = new DefaultExtractorsFactory();

        // Created once; loadContent requests a new ad into it whenever none is loaded and the user
        // is not subscribed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdClosedListener(this));
        billingProcessor = new BillingProcessor(this, getString(R.string.billing_license_key), new BillingHandler(this));
        serviceConnection = new PlayerServiceConnection(this);
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingIntent.setPackage("com.android.vending");
        // Binds to the Play Store billing service; the result decides whether onDestroy unbinds.
        serviceBound = bindService(billingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Here the stored SUBSCRIBED value decides unless billingReady is already set; it runs
        // before the related request below, so adsEnabled and adInterval are ready when its ad
        // slots are computed.
        loadContent();

        // Page 0 is shown and starts playing before the related list is requested, so the opening
        // ringtone does not wait for the network.
        refreshCurrentPage();
        prepareRingtone(position);
        // Related ringtones are looked up by the opening ringtone's id only, not by pages reached
        // later.
        ApiClient.getClient().create(RingtuneApi.class).getRelatedRingtones(ringtone.getId()).enqueue(new RelatedRingtonesCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Player and billing are released before super.onDestroy; the unbind is guarded because
        // bindService may have failed.
        audioPlayer.release();
        billingProcessor.release();
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Once billing is ready, stores whether an owned subscription exists; then, like the main screen's
     * lists, a subscription ("SUBSCRIBED") turns the ads off, else an interstitial is loaded.
     */
    void loadContent() {
        if (billingReady) {
            // No owned subscription writes "FALSE", one or more "TRUE"; the value persists in
            // SessionPrefs, so a later call made without billing reads it.
            prefs.put("SUBSCRIBED", billingProcessor.listOwnedSubscriptions().isEmpty() ? "FALSE" : "TRUE");
        }
        subscribed = prefs.getString("SUBSCRIBED").equals("TRUE");
        // The resource must read exactly "true"; any other text, or a subscription, turns the
        // native ad pages off.
        adsEnabled = !subscribed && getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true");
        // The resource must hold an integer, or parseInt throws; with 0, every size satisfies size
        // % 1 == 0, so an ad would follow each ringtone.
        adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        // A loaded ad is kept, so calling loadContent again does not replace an ad still waiting
        // to be shown.
        if (!subscribed && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    boolean shouldShowInterstitial() {
        // Depends only on the subscription, so it is true for a non-subscriber even while no
        // interstitial has loaded.
        return !subscribed;
    }

    /** A shown interstitial is used up: the pending action is done, and the next one is loaded. */
    void resumeAfterAd() {
        // Clearing the action before loadContent means a fresh interstitial is requested when the
        // shown one is no longer loaded.
        pendingAction = 0;
        loadContent();
    }

    /** Shows the ringtone of the current page; its rating and categories are asked for again. */
    void refreshCurrentPage() {
        Ringtone ringtone = ringtones.get(position);
        // Pages whose sequence is not 1, such as the ad placeholders with 4, return here and leave
        // the header, ringtoneId, like state and categories of the last ringtone page in place.
        if (ringtone.getSequence() != 1) {
            return;
        }
        ringtoneId = ringtone.getId();
        actionTitle.setText(ringtone.getTitle());
        userName.setText(ringtone.getUser());
        Picasso.with(getApplicationContext()).load(ringtone.getUserImage()).placeholder(R.drawable.profile).into(userImage);
        refreshItem(position);
        // The like button reflects whether this id is in LikesStore, matched by id rather than by
        // object.
        likeButton.setLiked(indexOf(ringtone.getId(), likes()) >= 0);
        RingtuneApi api = ApiClient.getClient().create(RingtuneApi.class);
        // The rating is asked for with the stored user id and answered in RatingCallback.
        api.getRating(prefs.getString("ID_USER"), ringtoneId).enqueue(new RatingCallback(this));
        // The previous page's categories are cleared and the spinner shown before the request, so
        // they are not shown against the new ringtone while it is pending.
        categoryList.clear();
        categoryAdapter.notifyDataSetChanged();
        categoryLoading.setVisibility(View.VISIBLE);
        api.getCategoriesById(ringtoneId).enqueue(new RingtoneCategoriesCallback(this));
    }

    void refreshItem(int position) {
        // Fills the downloads label from the entry at the given index, which need not be the
        // current page.
        downloadsText.setText(getString(R.string.ringtone_downloads, ringtones.get(position).getDownloads()));
    }

    /** Plays the ringtone of that page, from its downloaded file when it has one. */
    void prepareRingtone(int position) {
        Ringtone ringtone = ringtones.get(position);
        // A non-null extraInfo, set from the "local" extra or by DownloadTask after a save, is the
        // local file; otherwise the remote URL is played.
        String source = ringtone.getExtraInfo() != null ? ringtone.getExtraInfo() : ringtone.getRingtone();
        // Preparing with a new source replaces the previous page's audio; playWhenReady starts it
        // as soon as enough is buffered.
        audioPlayer.seekTo(0L);
        audioPlayer.setPlayWhenReady(true);
        audioPlayer.prepare(new ExtractorMediaSource(Uri.parse(source), dataSourceFactory, extractorsFactory, handler, null));
    }

    private List<Ringtone> likes() {
        List<Ringtone> likes = new LikesStore(getApplicationContext()).getAll();
        // A null store result becomes a new empty list, so callers can add and remove without a
        // null check.
        return likes == null ? new ArrayList<Ringtone>() : likes;
    }

    /**
     * Linear search by id equality; returns the first match, or -1 when the id is absent or the
     * list is empty.
     */
    private static int indexOf(Integer id, List<Ringtone> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Like or unlike: the ringtone of that page goes into the favourites, or out when it is there. */
    void syncLike(int position) {
        // Toggle: with id 7 absent, index is -1, the ringtone is added and the button set liked;
        // with id 7 at index 2, that entry is removed and the button set unliked.
        List<Ringtone> likes = likes();
        int index = indexOf(ringtones.get(position).getId(), likes);
        if (index >= 0) {
            likes.remove(index);
        } else {
            likes.add(ringtones.get(position));
        }
        new LikesStore(getApplicationContext()).saveAll(likes);
        likeButton.setLiked(index < 0);
    }

    /** The button shows liked: the current ringtone is kept in the favourites. */
    void updateLikeState() {
        // Only adds: when the ringtone is already a favourite nothing changes, so repeated calls
        // never unlike it or add a duplicate.
        if (indexOf(ringtones.get(position).getId(), likes()) < 0) {
            syncLike(position);
        }
    }

    /** Local rename: the ringtone's title here, which is also the name of the file it is saved as. */
    void renameRingtone(Integer id, String name) {
        // Every entry with that id is renamed, not only the first, so a save from any page holding
        // that ringtone uses the new name.
        for (Ringtone ringtone : ringtones) {
            if (id.equals(ringtone.getId())) {
                ringtone.setTitle(name);
            }
        }
        // The header is reset from the current page, which may hold another ringtone than the
        // renamed one.
        actionTitle.setText(ringtones.get(position).getTitle());
    }

    void removeItem(Integer id) {
        // Walking backwards keeps each removal from shifting entries not yet checked, so every
        // entry with the id goes.
        for (int i = ringtones.size() - 1; i >= 0; i--) {
            if (id.equals(ringtones.get(i).getId())) {
                ringtones.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps ringtone files on the device: saves the one on the current page into StorageDirs.ringtoneDir (listed
     * under Downloads) and hands saved files to the media scanner.
     */
    class RingtoneFileHelper {
        /** scan: the saved file is handed to the media scanner. */
        void save(boolean scan) {
            // The current page is read when save is called, so a later page change does not alter
            // what this task saves.
            Ringtone ringtone = ringtones.get(position);
            DownloadTask task = new DownloadTask();
            task.scan = scan;
            // The argument order is the one DownloadTask reads: URL, title, extension, id, type;
            // "DOWNLOAD_TYPE" saves and records without setting any sound.
            task.execute(ringtone.getRingtone(), ringtone.getTitle(), ringtone.getExtension(), ringtone.getId().toString(), "DOWNLOAD_TYPE");
        }

        void scan(String path) {
            // Null MIME types let the scanner infer the type from the file extension;
            // MediaScanListener receives this helper.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, new MediaScanListener(this));
        }
    }

    /**
     * Arguments: file URL, title, extension, id, then the type. Downloads the file into StorageDirs.ringtoneDir as
     * "title.extension", then sets it for the type (default ringtone, notification sound, alarm, a contact's
     * ringtone, or none for a plain download), records it under Downloads and counts the download on the server.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * save overrides this per task; left true, a finished download is handed to the media
         * scanner.
         */
        boolean scan = true;
        /**
         * id and type are set in doInBackground and read in onPostExecute, which AsyncTask runs
         * afterwards on the UI thread.
         */
        private Integer id;
        private String type;

        @Override
        protected String doInBackground(String... params) {
            id = Integer.valueOf(params[3]);
            type = params[4];
            // The name is title plus extension, so a renamed ringtone saves under its new name,
            // and an existing file with that name is overwritten, since FileOutputStream truncates
            // it.
            File file = new File(StorageDirs.ringtoneDir, params[1] + "." + params[2]);
            file.getParentFile().mkdirs();
            try {
                InputStream in = new URL(params[0]).openStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                return file.getPath();
            } catch (IOException e) {
                // A null path tells onPostExecute that the download failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // On failure only a toast shows: nothing is set, recorded or counted.
            if (path == null) {
                Toast.makeText(RingtoneActivity.this, R.string.no_connexion, Toast.LENGTH_SHORT).show();
                return;
            }
            if (scan) {
                saver.scan(path);
            }
            Uri uri = Uri.fromFile(new File(path));
            // For a contact the file URI goes to the contact screen; without the contacts
            // permission it is requested instead, with request code 1, and the download is still
            // recorded below.
            if (type.equals("CONTACT_TYPE")) {
                if (RingtoneUtils.hasContactsPermission(RingtoneActivity.this)) {
                    startActivity(new Intent(RingtoneActivity.this, Mp3Cutter_ContactActivity.class).putExtra(Constants.EXTRA_PATH, uri.toString()));
                } else {
                    ActivityCompat.requestPermissions(RingtoneActivity.this, RingtoneUtils.CONTACTS_PERMISSIONS, 1);
                }
            } else if (!type.equals("DOWNLOAD_TYPE") && !RingtoneUtils.hasWriteSettingsPermission(RingtoneActivity.this)) {
                // Every type except DOWNLOAD_TYPE and CONTACT_TYPE needs the write-settings
                // permission; without it the user is sent to the system settings page for this
                // package and no sound is set, though the file stays saved and recorded.
                Toast.makeText(RingtoneActivity.this, R.string.ringtone_allow_settings, Toast.LENGTH_LONG).show();
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            } else if (type.equals("RINGTONE_TYPE")) {
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_RINGTONE, uri);
                Toast.makeText(RingtoneActivity.this, R.string.ringtone_done_ringtone, Toast.LENGTH_SHORT).show();
            } else if (type.equals("NOTIFICATION_TYPE")) {
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_NOTIFICATION, uri);
                Toast.makeText(RingtoneActivity.this, R.string.ringtone_done_notification, Toast.LENGTH_SHORT).show();
            } else if (type.equals("ALARM_TYPE")) {
                RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_ALARM, uri);
                Toast.makeText(RingtoneActivity.this, R.string.ringtone_done_alarm, Toast.LENGTH_SHORT).show();
            } else {
                // Reached by DOWNLOAD_TYPE and by any type not named above.
                Toast.makeText(RingtoneActivity.this, R.string.ringtone_done_download, Toast.LENGTH_SHORT).show();
            }

            DownloadsStore store = new DownloadsStore(getApplicationContext());
            // A null store result becomes an empty list.
            List<Ringtone> downloads = store.getAll() == null ? new ArrayList<Ringtone>() : store.getAll();
            // Any older record for the id is removed first, so each ringtone appears in Downloads
            // once, with its latest path.
            int index = indexOf(id, downloads);
            if (index >= 0) {
                downloads.remove(index);
            }
            // The matching entry in ringtones gets the file path, so prepareRingtone plays that
            // page from disk from then on; if no entry has the id any more, the old record is
            // dropped and none is added.
            for (Ringtone ringtone : ringtones) {
                if (ringtone.getId().equals(id)) {
                    ringtone.setExtraInfo(path);
                    downloads.add(ringtone);
                    break;
                }
            }
            store.saveAll(downloads);
            // The server count goes up after every successful download, whatever the type.
            ApiClient.getClient().create(RingtuneApi.class).incrementDownloads(id).enqueue(new DownloadCountCallback(RingtoneActivity.this, id));
        }
    }
}
