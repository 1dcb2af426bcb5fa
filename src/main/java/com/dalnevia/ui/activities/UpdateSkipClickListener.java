/*
 * Handles the skip button of the update dialog by repeating the first-run routing. A first run
 * opens the intro and sets the flag to "true"; otherwise the tap-to-start screen opens. Both use
 * the enter and exit animations.
 */
package com.dalnevia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnevia.local_ad.TapToStartActivity;

import setjio.dalnevia.R;

class UpdateSkipClickListener implements DialogInterface.OnClickListener
{
    /**
     * The activity is reached through the callback's package-visible field.
     */
    final SplashVersionCallback parent;

    UpdateSkipClickListener(SplashVersionCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // No permission check happens here, unlike the code-200 path, so a skip never opens
        // PermissionActivity.
        if (!parent.activity.prefs.getString("first").equals("true"))
        {
            Intent intent = new Intent(parent.activity, IntroActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            parent.activity.finish();
            parent.activity.prefs.put("first", "true");
        }
        else
        {
            Intent intent = new Intent(parent.activity, TapToStartActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            parent.activity.finish();
        }
    }
}
