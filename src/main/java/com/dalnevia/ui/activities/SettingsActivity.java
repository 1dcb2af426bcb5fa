/*
 * Reads its state from SessionPrefs, shows the version and the cache size, and hands each control
 * to a listener class given the activity; reloadSettings, clearCache and showDebugInfo are the
 * package-visible entry points for them. The cache helpers recurse over the cache directory,
 * summing file lengths for the size label and deleting children before their parent.
 */
package com.dalnevia.ui.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnevia.storage.SessionPrefs;

import java.io.File;

import setjio.dalnevia.R;

/**
 * Settings: the notifications switch, privacy policy, support, clearing the cache (with its size)
 * and, on a long press on the version, debug information.
 */
public class SettingsActivity extends AppCompatActivity {

    SessionPrefs preferences;
    private CompoundButton notificationSwitch;
    private TextView clearCacheView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        preferences = new SessionPrefs(getApplicationContext());
        notificationSwitch = (CompoundButton) findViewById(R.id.switch_notifications);
        clearCacheView = (TextView) findViewById(R.id.text_view_clear_cache);
        TextView versionView = (TextView) findViewById(R.id.text_view_version);
        // When the package lookup fails, versionName gives an empty string, which still formats
        // into the label.
        versionView.setText(getString(R.string.settings_version, versionName(this)));
        reloadSettings();

        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        findViewById(R.id.text_view_policy).setOnClickListener(new PolicyClickListener(this));
        findViewById(R.id.text_view_support).setOnClickListener(new SettingsSupportClickListener(this));
        clearCacheView.setOnClickListener(new ClearCacheClickListener(this));
        versionView.setOnLongClickListener(new SettingsLongClickListener(this));
    }

    /** Shows the stored switch state (on unless turned off) and the current cache size. */
    void reloadSettings() {
        // Any stored value other than the exact string "false" counts as on.
        notificationSwitch.setChecked(!preferences.getString("notifications").equals("false"));
        // Bytes are divided by 1024 with integer division, so 1,536,000 bytes shows as 1500 and
        // anything under 1024 bytes as 0.
        clearCacheView.setText(getString(R.string.settings_clear_cache, size(getCacheDir()) / 1024));
    }

    /** Deletes everything in the app's cache directory (image caches, temporary files). */
    static void clearCache(Context context) {
        // listFiles returns null when the cache directory cannot be listed, and then nothing is
        // deleted.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * Toasts package and version, Android release and SDK level, device maker and model, and the
     * stored user id.
     */
    void showDebugInfo(Context context) {
        String info = context.getPackageName() + " " + versionName(context)
                + "\nAndroid " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL
                + "\nUser " + preferences.getString("ID_USER");
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Plain files, and paths that cannot be listed, count their own length; a directory counts the
     * sum of its children, so an empty one counts 0.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    /**
     * Children go first because File.delete only removes a directory once it is empty; a failed
     * delete leaves that file in place and the walk goes on.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
