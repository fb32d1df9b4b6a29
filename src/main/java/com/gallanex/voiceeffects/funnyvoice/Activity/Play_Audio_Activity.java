/*
 * Plays one audio file named by the "audio" intent extra and lets the user share it or set it as
 * the ringtone or notification sound. onCreate loads the file into one MediaPlayer, which lives
 * until onDestroy releases it, and wires the controls to listener objects. The share, ringtone and
 * notification listeners read audioPath from here, and the last two call
 * checkWriteSettingsPermission first. Playback is paused in onPause, and onResume brings the play
 * icon back in line with the player.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallanex.voiceeffects.funnyvoice.R;

import listeners.BaseActivity;
import listeners.PlayAudioClickListener;
import listeners.PlayAudioCompletionListener;
import listeners.PlayAudioPreparedListener;
import listeners.PlayPauseListener;

public class Play_Audio_Activity extends BaseActivity {
    public String audioPath = null;
    public SeekBar seekBar;
    public TextView elapsedText;
    public TextView totalText;
    public ImageView playButton;
    public ImageView backButton;

    public MediaPlayer mediaPlayer;



    public LinearLayout ringtoneButton, notificationButton,shareButton;

    @Override
    public final void handleBackPress() {
        // Stops playback only if it is running, then closes the screen.
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
            playButton.setImageResource(R.drawable.ic_play_new);
        }
        finish();
    }
    public long totalDuration;
    public long lastPosition;
    /**
     * Returns true when the app may write system settings. Otherwise it returns false and opens
     * the system screen for granting that right, so a caller does nothing on this tap and the user
     * must tap again after granting.
     */
    public final boolean checkWriteSettingsPermission(){
        boolean canWrite = true;
        if (!Settings.System.canWrite(this))
        {
            canWrite = false;
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            com.zipoapps.premiumhelper.e_2.a_2.a().g();
            startActivity(intent);
        }
        return canWrite;
    }
    /**
     * Shows hours only when there are any: 3725000 ms gives 1 h, 2 min and 5 s, so "01:02:05",
     * while 125000 ms gives "02:05".
     */
    public final String formatTime(long millis) {
        int seconds = (int) (millis % 60000 / 1000);
        int minutes = (int) ((millis % 3600000) / 60000);
        int hours = (int) (millis / 3600000);

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        notificationButton = findViewById(R.id.btnNotification);
        ringtoneButton = findViewById(R.id.btnRingtone);
        backButton = findViewById(R.id.btnBack);
        shareButton=findViewById(R.id.btnShare);
        // The result is ignored here; the call only opens the settings screen early when the right
        // is missing.
        checkWriteSettingsPermission();
        mediaPlayer = new MediaPlayer();
        audioPath = getIntent().getStringExtra("audio");
        seekBar = findViewById(R.id.seekbar);
        elapsedText = findViewById(R.id.elapsedText);
        totalText = findViewById(R.id.totalText);
        playButton = findViewById(R.id.playImage);
        // prepare is synchronous, so the file is loaded before the screen shows, and the player
        // ends paused with the play icon shown. Any failure, such as a bad path, is only printed,
        // and the controls below are still wired.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.ic_pause_new);
            mediaPlayer.setOnPreparedListener(new PlayAudioPreparedListener(this));
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play_new);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        playButton.setOnClickListener(new PlayPauseListener(this));
        mediaPlayer.setOnCompletionListener(new PlayAudioCompletionListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        notificationButton.setOnClickListener(new SetNotificationClickListener(this));
        ringtoneButton.setOnClickListener(new SetRingtoneClickListener(this));

        backButton.setOnClickListener(new PlayAudioClickListener(this));
    }



    @Override
    public final void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_pause_new);
        } else {
            playButton.setImageResource(R.drawable.ic_play_new);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
