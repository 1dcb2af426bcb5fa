/*
 * Holds the storage folder paths, all under one root folder on external storage, plus the
 * permission lists and request code used when asking for storage or camera access.
 * createDirectories makes the ringtone, audio and video folders when they are missing.
 */
package com.dalnevia.storage;

import android.Manifest;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

    /**
     * Computed once when the class loads; because the root ends in a slash, each folder path is
     * the root followed directly by its name.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/JiyoRingtone/";
    public static final String gifDir = rootDir + "GIF";
    public static final String imageDir = rootDir + "Image";
    public static final String videoDir = rootDir + "Video";
    public static final String audioDir = rootDir + "Audio";
    public static final String ringtoneDir = rootDir + "Ringtone";

    public static int lastPermissionRequest = 0;
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };
    public static int permissionRequestCode = 1;

    /**
     * mkdirs also creates the root folder when it does not exist yet.
     */
    public static void createDirectories() {
        File ringtoneDirFile = new File(ringtoneDir);
        if (!ringtoneDirFile.exists())
        {
            ringtoneDirFile.mkdirs();
        }
        File audioDirFile = new File(audioDir);
        if (!audioDirFile.exists()) {
            audioDirFile.mkdirs();
        }
        File videoDirFile = new File(videoDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
    }
}
