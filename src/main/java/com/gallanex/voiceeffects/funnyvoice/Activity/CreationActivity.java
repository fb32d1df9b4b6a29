/*
 * Lists the audio files saved under a "Music/Voice Changer/" folder and lets them be played
 * through a shared player. onCreate asks the media scanner to scan the public Music directory,
 * queries MediaStore for audio whose path contains that folder, builds one AudioData per row, and
 * hands the list to CreationAdapter. It then installs a new MediaPlayer in the adapter's static
 * field, releasing the previous one. goBack stops that player before opening MainActivity. A
 * launcher for intent-sender results is registered when the activity is constructed, and
 * IntentSenderResultCallback handles its result.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.AudioData;
import adapters.CreationAdapter;
import callbacks.IntentSenderResultCallback;
import handlers.CreationClickListener;
import listeners.BaseActivity;
import listeners.CreationHolder;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageView backButton;
    public RelativeLayout emptyLayout, listLayout;
    public ArrayList<AudioData> audioList;
    public CreationAdapter adapter;


    /**
     * Overwritten for each row, so after the loop it holds the path of the last row read.
     */
    public String audioPath;

    public static int itemCount = 0;

    /**
     * registerForActivityResult has to be called before the activity is started; as a field
     * initializer it runs during construction, which meets that rule.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    new IntentSenderResultCallback(CreationActivity.this));

    @Override
    public final void goBack() {
        // Stops playback, then starts MainActivity explicitly and finishes this screen rather than
        // returning through the back stack.
        if (CreationAdapter.mediaPlayer.isPlaying()) {
            CreationAdapter.mediaPlayer.stop();
        }
        this.startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        recyclerView = findViewById(R.id.audioList);
        backButton = findViewById(R.id.back_button);
        emptyLayout = findViewById(R.id.empty_layout);
        listLayout = findViewById(R.id.list_layout);

        backButton.setOnClickListener(new CreationClickListener(this, 3));

        // An empty child name makes this File the public Music directory itself.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "");
        // scanFile runs asynchronously, so the query below does not wait for the scan to finish.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);

        audioList = new ArrayList<>();
        audioList.clear();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columnNames = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        // The path is passed as a bound argument. The % wildcards on both sides match any path
        // that contains the folder: ".../Music/Voice Changer/a.wav" matches,
        // ".../Music/Other/a.wav" does not.
        String selection = MediaStore.Audio.Media.DATA + " like ? ";
        String[] selectionArgs = new String[]{"%Music/Voice Changer/%"};
        // Sorts by display name descending, so "b.wav" comes before "a.wav".
        String sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " DESC";

        Cursor cursor = getContentResolver().query(uri, columnNames, selection, selectionArgs, sortOrder);

        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 path, 1 title, 2 album, 3 artist, 4
            // duration.
            this.audioPath = cursor.getString(0);
            String title = cursor.getString(1);
            String album = cursor.getString(2);
            String artist = cursor.getString(3);
            long duration = cursor.getLong(4);
            AudioData audioData = new AudioData();
            audioData.setaName(title);
            audioData.setaAlbum(album);
            audioData.setaArtist(artist);
            audioData.setaPath(this.audioPath);
            audioData.setaDuration(duration);
            audioList.add(audioData);
        }

        // The adapter gets this activity, the filled list and a CreationHolder bound to this
        // activity.
        adapter = new CreationAdapter(CreationActivity.this, audioList, new CreationHolder(CreationActivity.this));
        // A new player is created each time this screen is built, and the adapter shares it
        // through its static field. The previous screen's player is released.
        if (CreationAdapter.mediaPlayer != null) {
            CreationAdapter.mediaPlayer.release();
        }
        CreationAdapter.mediaPlayer = new MediaPlayer();
        recyclerView.setAdapter(adapter);
        // The cursor is closed only after every row has been copied into AudioData objects, so the
        // adapter never reads from it.
        cursor.close();
        // The empty-state layout and the list layout are shown one at a time, depending on whether
        // the query returned any rows.
        if (audioList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }
}
