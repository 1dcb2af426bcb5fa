/*
 * Robolectric tests for the start screen and its ads, run against the local server from
 * TestServer. Each test starts TapToStartActivity fresh and uses waitFor until the server's data
 * has reached the views or the static lists. It then clicks through and checks the intents
 * started, the dialogs shown and the counters the server stored. Static state that survives
 * between tests in one JVM is cleared in freshProcess, and the ad switches are reset in adsOff.
 */
package com.dalnevia.local_ad;

import static com.dalnevia.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnevia.App;
import com.dalnevia.TestServer;
import com.dalnevia.ringtonemaker.Activities.Mp3Cutter_SelectActivity;
import com.dalnevia.ui.activities.MainActivity;
import com.dalnevia.ui.activities.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import promo.interstitial.InterstitialAds;
import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {
    /**
     * Prefix of every store page intent; each check appends the expected package name.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void freshProcess() {
        // What one process keeps in statics, as a fresh start has it.
        App.adApps.clear();
        LocalAdManager.ads.clear();
        InterstitialAds.cachedAds.clear();
        TapToStartActivity.trendingApps.clear();
        SplashActivity.adConfigs.clear();
        // Both permissions start granted; storageIsAskedForWhenOnlyTheCameraIsGranted denies
        // storage again after this runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void adsOff() {
        // The banner is added when the ad list arrives, so the switches stay on until the test ends.
        AdConstants.showAds = AdConstants.showBanner = false;
    }

    /**
     * setup takes the activity from creation through to visible, so the strips exist as views at
     * once.
     */
    private static TapToStartActivity start() {
        return Robolectric.buildActivity(TapToStartActivity.class).setup().get();
    }

    /**
     * Reads the app name from the first laid-out child, so the strip must already have children,
     * which the callers wait for.
     */
    private static String firstName(RecyclerView strip) {
        return ((TextView) strip.getChildAt(0).findViewById(R.id.appname)).getText().toString();
    }

    /**
     * Returns how many times the server recorded kind for a package, or 0 if never. It locks the
     * server object, the same lock the promo test holds while editing the data.
     */
    private int count(String kind, String pkg) {
        synchronized (server.server) {
            JsonObject counts = server.data().getAsJsonObject("ads").getAsJsonObject("counts").getAsJsonObject(kind);
            return counts.has(pkg) ? counts.get(pkg).getAsInt() : 0;
        }
    }

    /**
     * Adds one config with setAllCheckAd(true). freshProcess empties adConfigs, so a test that
     * skips this call has no config at all.
     */
    private static void enableAds() {
        ServerAdConfig config = new ServerAdConfig();
        config.setAllCheckAd(true);
        SplashActivity.adConfigs.add(config);
    }

    @Test
    public void stripsBannerAndPrivacyDialogFillFromServerAndInstallIsCountedOnce() {
        // Set before start. The single child later counted in adView1 is the banner.
        AdConstants.showAds = AdConstants.showBanner = true;
        TapToStartActivity activity = start();
        RecyclerView apps = activity.findViewById(R.id.ad_recycle_view);
        RecyclerView trending = activity.findViewById(R.id.ad_recycle_view_trending);
        waitFor(() -> apps.getChildCount() > 0 && trending.getChildCount() > 0);
        assertEquals("Tune Box", firstName(apps));
        assertEquals("Beat Pad", firstName(trending));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView1)).getChildCount());
        apps.getChildAt(0).performClick();
        assertEquals(STORE + "org.example.tunebox", shadowOf(activity).getNextStartedActivity().getDataString());
        // Child 2 of the trending strip is the third entry in the server's trending list.
        trending.getChildAt(2).performClick();
        assertEquals(STORE + "org.example.cutstudio", shadowOf(activity).getNextStartedActivity().getDataString());

        // The privacy dialog names the policy of the house-app list; cancel closes the screen.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) privacy.findViewById(android.R.id.message)).getText().toString().contains(server.root + "files/policy.html"));
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The install report arrives at the server asynchronously, so the test waits for the
        // stored count instead of checking at once.
        waitFor(() -> count("installs", "setjio.dalnevia") == 1);

        // Shown again: accept keeps the screen, the trending strip is not doubled, no second install count.
        TapToStartActivity again = start();
        RecyclerView trendingAgain = again.findViewById(R.id.ad_recycle_view_trending);
        waitFor(() -> trendingAgain.getChildCount() > 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        // trendingApps is static and is not cleared between the two starts in this test, so a
        // count of 3 shows that the second load did not append to it again.
        assertEquals(3, trendingAgain.getAdapter().getItemCount());
        assertEquals(1, count("installs", "setjio.dalnevia"));
    }

    @Test
    public void storageIsAskedForWhenOnlyTheCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TapToStartActivity activity = start();
        // Camera stays granted from freshProcess, so storage is the permission left to request and
        // comes first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void buttonsOpenStorePageCutterAndMain() {
        TapToStartActivity activity = start();
        activity.findViewById(R.id.btn_rate).performClick();
        // getNextStartedActivity pops one intent each time, so each assertion reads the intent
        // from the click just before it.
        assertEquals(STORE + "setjio.dalnevia", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_ringtonemaker).performClick();
        assertEquals(Mp3Cutter_SelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_taptostart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void randomPromoSkipsAnInstalledPackageAndItsImageOpensTheStorePage() {
        synchronized (server.server) {
            JsonObject ads = server.data().getAsJsonObject("ads");
            ads.addProperty("refresh_rate", 0); // rotate at once
            ads.getAsJsonArray("promos").remove(2); // tunebox, voicememo
        }
        // With voicememo installed, tunebox is the only promo left that can be shown, which fixes
        // the random choice.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.example.voicememo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        TapToStartActivity activity = start();
        waitFor(() -> activity.nativeAdLayout.getVisibility() == View.VISIBLE);
        assertEquals("org.example.tunebox", activity.nativeAdPackage);
        activity.heliNativeImage.performClick();
        assertEquals(STORE + "org.example.tunebox", shadowOf(activity).getNextStartedActivity().getDataString());
        // The server records the click under native_clicks for the package that was shown.
        waitFor(() -> count("native_clicks", "org.example.tunebox") == 1);
    }

    @Test
    public void backShowsVideoAdWhenEnabledAndItsDismissalLeadsToExitScreen() {
        enableAds();
        TapToStartActivity activity = start();
        // Waits for the video ad list so the back press has an ad to show.
        waitFor(() -> !LocalAdManager.ads.isEmpty());
        activity.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ImageButton mute = ad.findViewById(R.id.btn_mute);
        mute.performClick();
        // Muting swaps the button image, and getCreatedFromResId tells which drawable it now
        // holds.
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(mute.getDrawable()).getCreatedFromResId());
        ad.findViewById(R.id.bt_full_player).performClick();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_play).getVisibility());
        ad.findViewById(R.id.txt_ads_policy).performClick();
        assertEquals(server.root + "files/policy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // A back key on the dialog dismisses it, and the dismissal starts AdViewExitActivity.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ad.isShowing());
        assertEquals(AdViewExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        waitFor(() -> !LocalAdManager.ads.isEmpty()); // loaded again after the dismissal
        activity.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        // The decline button is a second way out and leads to the same exit screen.
        second.findViewById(R.id.declineButton).performClick();
        assertFalse(second.isShowing());
        assertEquals(AdViewExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutConfigOrVideoAdOpensExitScreenWhoseNoReturnsAndYesCloses() {
        TapToStartActivity activity = start();
        // Waits until all 12 house apps and the video ad list have loaded, so the exit screen has
        // its grid and the next step has an ad to remove.
        waitFor(() -> App.adApps.size() == 12 && !LocalAdManager.ads.isEmpty());
        activity.onBackPressed(); // no ad config
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdViewExitActivity.class.getName(), exit.getComponent().getClassName());
        enableAds();
        // With a config present but no ad loaded, the back press still leads to the exit screen.
        LocalAdManager.ads.clear();
        activity.onBackPressed(); // no video ad
        assertEquals(AdViewExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Built from the first captured intent, so the exit screen runs with exactly what the
        // activity sent.
        AdViewExitActivity screen = Robolectric.buildActivity(AdViewExitActivity.class, exit).setup().get();
        RecyclerView grid = screen.findViewById(R.id.ad_inter_recycle_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        assertEquals(STORE + "org.example.beatpad", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.exit_no).performClick();
        // The No button starts TapToStartActivity again without finishing the exit screen itself.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(TapToStartActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.exit_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
