/*
 * Starts or resumes playback of the activity's recorded file. A tap while recording is refused,
 * and a tap with no file path asks the user to record first. The first tap builds and prepares a
 * MediaPlayer synchronously, starts it, swaps the play and pause containers and attaches the
 * completion and error listeners. A later tap, when a player exists but is not playing, resumes
 * it.
 */
package listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

import java.io.IOException;

public final class PlayClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public PlayClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isRecording) {
            Toast.makeText(activity, activity.getString(R.string.stop_recording_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.filePath != null) {
            // An empty path, or isPlaying already true, makes the tap do nothing.
            if (!activity.filePath.isEmpty() && !activity.isPlaying) {
                if (activity.mediaPlayer == null) {
                    try {
                        activity.mediaPlayer = new MediaPlayer();
                        Toast.makeText(activity, activity.getString(R.string.playing_recording), Toast.LENGTH_SHORT).show();
                        activity.mediaPlayer.setDataSource(activity.filePath);
                        // prepare() blocks until the file is ready; an IOException from
                        // setDataSource or prepare goes to the catch below before any controls
                        // change.
                        activity.mediaPlayer.prepare();
                        activity.mediaPlayer.start();
                        activity.pauseContainer.setVisibility(View.VISIBLE);
                        activity.playContainer.setVisibility(View.GONE);
                        activity.isPlaying = true;
                        // These listeners are what clear the player and the controls when playback
                        // ends or fails.
                        activity.mediaPlayer.setOnCompletionListener(new RecordCompletionListener(activity));
                        activity.mediaPlayer.setOnErrorListener(new MediaErrorListener(activity));
                    } catch (IOException e) {
                        // The unprepared player is dropped, so the next tap builds a new one.
                        activity.releasePlayer();
                        Toast.makeText(activity, R.string.error_initializing_player, Toast.LENGTH_SHORT).show();
                    }
                } else if (!activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.start();
                    activity.isPlaying = true;
                    activity.pauseContainer.setVisibility(View.VISIBLE);
                    activity.playContainer.setVisibility(View.GONE);
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.record_something_first), Toast.LENGTH_SHORT).show();
        }
    }
}
