/*
 * Scans external storage for mp3 files and lists them by name; a tap hands the chosen file's full
 * path to the edit screen under Constants.EXTRA_PATH. Row numbers equal indices in files, because
 * names is built from files in the same order.
 */
package com.dalnevia.ringtonemaker.Activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import com.dalnevia.ringtonemaker.Ringdroid.Constants;

/**
 * Lists the mp3 files found under the external storage; picking one opens it in the editor.
 */
public class Mp3Cutter_SelectActivity extends ListActivity {

    /**
     * Filled only during onCreate; onListItemClick looks rows up here by position.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole tree is walked synchronously before the adapter is set.
        findMp3Files(Environment.getExternalStorageDirectory());
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Depth-first walk; listFiles returns null for a folder that can't be read, and that folder is
     * skipped. Same-named files in different folders give identical rows.
     */
    private void findMp3Files(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findMp3Files(child);
            } else if (child.getName().toLowerCase().endsWith(".mp3")) {
                files.add(child);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(this, Mp3Cutter_EditActivity.class)
                .putExtra(Constants.EXTRA_PATH, files.get(position).getPath()));
    }
}
