package com.dalnevia.ringtonemaker.Ringdroid;

/**
 * Intent extras shared by the ringtone maker's screens.
 */
public class Constants {
    /** The file path (editor) or ringtone Uri (contact screens) an activity works on. */
    public static final String EXTRA_PATH = "path";
}
