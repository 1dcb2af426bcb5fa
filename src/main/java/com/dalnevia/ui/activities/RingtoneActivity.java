package com.dalnevia.ui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The ringtone screen (placeholder until issue 7 writes it).
 */
public class RingtoneActivity extends AppCompatActivity {
}
