/*
 * Scans the device's audio library on a worker thread and hands the result to AllAudioActivity on
 * the UI thread. run queries MediaStore for five columns, newest first, and keeps only rows whose
 * file is on disk and that last at least a second. It then posts a task that refills the
 * activity's static audioList, closes the loading dialog and attaches a fresh AudioListAdapter.
 * The adapter holds that same list object, so what the static list contains is what the adapter
 * shows.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallanex.voiceeffects.funnyvoice.ModelClass.AudioModel;

import java.io.File;
import java.util.ArrayList;

import adapters.AudioListAdapter;

public final class AudioLoader implements Runnable {

    public final AllAudioActivity activity;

    public AudioLoader(AllAudioActivity allAudioActivity) {
        this.activity = allAudioActivity;
    }

    @Override
    public final void run() {
        // Rows are gathered in this run's own list. The shared static list is cleared and refilled
        // only on the UI thread, so two loaders never change it at once.
        ArrayList<AudioModel> found = new ArrayList<AudioModel>();
        // The getString and getInt indices below read these columns by position, so index 0 is the
        // path and index 4 the duration; reordering this array changes what each index means.
        String[] projection = {"_data", "title", "album", "artist", "duration"};
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC");
        // The screen's onDestroy interrupts this thread, which ends the query loop.
        while (!Thread.currentThread().isInterrupted() && cursor.moveToNext()) {
            AudioModel model = new AudioModel();
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            String album = cursor.getString(2);
            String artist = cursor.getString(3);
            Integer duration = cursor.getInt(4);
            model.setaName(name);
            model.setaAlbum(album);
            model.setaArtist(artist);
            model.setaPath(path);
            model.setaDuration(duration);
            // Duration is in milliseconds, so an 800 ms clip fails the 1000 check and is dropped,
            // as is any row whose path no longer exists on disk.
            if (new File(path).exists() && duration >= 1000) {
                found.add(model);
            }
        }
        cursor.close();
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // If the screen is closing, the rows found are discarded and no view is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                AllAudioActivity.audioList.clear();
                AllAudioActivity.audioList.addAll(found);
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                AudioListAdapter audioListAdapter = new AudioListAdapter();
                audioListAdapter.activity = activity;
                audioListAdapter.audioList = AllAudioActivity.audioList;
                // A new static player is assigned on every load; the previous one is released.
                if (AudioListAdapter.mediaPlayer != null) {
                    AudioListAdapter.mediaPlayer.release();
                }
                AudioListAdapter.mediaPlayer = new MediaPlayer();
                activity.recyclerView.setAdapter(audioListAdapter);
            }
        });
    }
}
