/*
 * Asks for storage, contacts and write-settings permissions under request code 786 once the allow
 * card is tapped. A result for that code in which the first four are granted opens
 * TapToStartActivity and finishes this screen. On any other result the screen stays, so the card
 * can be tapped again.
 */
package com.dalnevia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import com.dalnevia.local_ad.TapToStartActivity;
import com.dalnevia.storage.SessionPrefs;

import setjio.dalnevia.R;

public class PermissionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private CardView allowCard;
    private SessionPrefs preferences;

    /**
     * Requests only on API 23 and above; on older releases nothing is asked and no result callback
     * follows from here.
     */
    final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.WRITE_SETTINGS"}, 786);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        this.preferences = new SessionPrefs(getApplicationContext());
        this.allowCard = (CardView) findViewById(R.id.card_view_allow_permission);
        this.allowCard.setOnClickListener(new PermissionButtonListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 786) {
            return;
        }
        // Only indices 0 to 3 are checked, the storage and contacts permissions; the fifth,
        // WRITE_SETTINGS, does not affect the outcome.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(getApplicationContext(), TapToStartActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
            // Finishing removes this screen from the back stack, so back from the next screen does
            // not return here.
            finish();
        }
    }
}
