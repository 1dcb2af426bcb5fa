/*
 * Shows the activity_policy layout and nothing else; it reads no extras and keeps no state.
 */
package com.dalnevia.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import setjio.dalnevia.R;

/**
 * Shows the privacy policy text.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
