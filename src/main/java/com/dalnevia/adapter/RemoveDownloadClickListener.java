package com.dalnevia.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.dalnevia.model.Ringtone;
import com.dalnevia.storage.DownloadsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Removes a downloaded ringtone from the stored downloads and deletes its local file.
 */
class RemoveDownloadClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    /**
     * The position in owner.ringtones curresponding to the item.
     */
    final int position;

    /**
     * @param position the position in list of {@code owner} about this onClickListener.
     */
    RemoveDownloadClickListener(ContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DownloadsStore store = new DownloadsStore(owner.activity.getApplicationContext());
        // The store can return null when nothing has been saved, and that is treated as an empty
        // list.
        List<Ringtone> downloads = store.getAll();
        Boolean isDownloaded = false;

        if (downloads == null) {
            downloads = new ArrayList<>();
        }

        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getId().equals(owner.ringtones.get(position).getId())) {
                // DalneVia already in the list

                isDownloaded = true;
            }
        }

        // Nothing is changed unless the id is found among the downloads.
        if (isDownloaded) {

            // In this flow the extra info holds the local file path, and it is read before the row
            // may be removed.
            final String filePath = owner.ringtones.get(position).getExtraInfo();
            List<Ringtone> newDownloads = new ArrayList<Ringtone>();

            for (int i = 0; i < downloads.size(); i++) {
                if (!downloads.get(i).getId().equals(owner.ringtones.get(position).getId())) {
                    // only append the others
                    newDownloads.add(downloads.get(i));
                }
            }
            if (owner.localMode) {
                // In localmode, remove this position from list
                owner.ringtones.remove(position);
                owner.notifyDataSetChanged();
            }
            // The stored downloads are rebuilt without every entry that has this id, so duplicates
            // go too.
            store.saveAll(newDownloads);

            FileProvider.getUriForFile(owner.activity,
                    owner.activity.getApplicationContext().getPackageName() + ".provider",
                    new File(filePath));

            File file = new File(filePath);

            if (file.exists()) {
                file.delete();
                // A scan broadcast for the deleted path lets the media index drop the file.
                owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            }
        }
    }
}
