package com.dalnevia.ui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Main screen with the ringtone tabs.
 */
public class MainActivity extends AppCompatActivity {
}
