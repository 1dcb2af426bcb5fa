package com.dalnevia.ringtonemaker.Activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Ringtone maker: chooses the mp3 to cut.
 */
public class Mp3Cutter_SelectActivity extends AppCompatActivity {
}
