/*
 * Finds which ringtone to show, from a shared link path or from an "id" extra, and requests it
 * from the API; RingtoneLoadCallback handles the reply.
 */
package com.dalnevia.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;

import setjio.dalnevia.R;

public class LoadActivity extends AppCompatActivity {

    private Integer ringtoneId;

    public void loadRingtone() {
        ApiClient.getClient().create(RingtuneApi.class).getRingtone(this.ringtoneId).enqueue(new RingtoneLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        Uri data = getIntent().getData();
        if(data == null)
        {
            // Without link data, the "id" int extra supplies the id.
            ringtoneId = getIntent().getExtras().getInt("id");
        }
        else
        {
            String url = data.getPath();
            String id = url.replace("/share/","");
            id = id.replace(".html", "");
            // Example: the path /share/42.html loses both fixed parts and parses to 42; any other
            // leftover text makes parseInt throw.
            ringtoneId = Integer.parseInt(id);
        }

        loadRingtone();

    }
}
