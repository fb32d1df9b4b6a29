/*
 * RecyclerView adapter over the saved recordings. Every row shares the static MediaPlayer for
 * previews, and playingPosition decides which row shows the pause icon. Share, rename and delete
 * first scan the row's path through withContentUri and do their work inside the scan callback.
 * Rename then recreates the activity. Delete passes the URI and the result launcher, reached
 * through creationHolder, to AndroidXIII.
 */
package adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanex.voiceeffects.funnyvoice.Activity.CreationActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.AndroidXIII;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.AudioData;
import com.gallanex.voiceeffects.funnyvoice.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

import listeners.CreationHolder;

/**
 * Rows of the saved recordings: a tap opens the player; each row can preview, share, rename and
 * delete its file. Rename and delete go through MediaStore with the file's content URI.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {

    /** The preview player, shared by every row; CreationActivity assigns it. */
    public static MediaPlayer mediaPlayer;

    /**
     * Used as the Context for inflating, dialogs, scans and starting activities.
     */
    public final CreationActivity activity;
    public final ArrayList<AudioData> audioList;
    /**
     * Supplies the result launcher that the delete request is sent through.
     */
    public final CreationHolder creationHolder;
    /** The row whose preview is playing, or -1. */
    public int playingPosition = -1;

    public CreationAdapter(CreationActivity activity, ArrayList<AudioData> audioList, CreationHolder creationHolder) {
        this.activity = activity;
        this.audioList = audioList;
        this.creationHolder = creationHolder;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView play;
        public final TextView name, share, rename, delete;

        public Holder(View view) {
            super(view);
            play = view.findViewById(R.id.creation_play);
            name = view.findViewById(R.id.creation_name);
            share = view.findViewById(R.id.creation_share);
            rename = view.findViewById(R.id.creation_rename);
            delete = view.findViewById(R.id.creation_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The path is read once per bind, and every listener in this row captures it.
        String path = audioList.get(position).getaPath();
        holder.name.setText(audioList.get(position).getaName());
        // The icon comes only from playingPosition, so togglePreview and the completion listener
        // change icons by setting that field and redrawing.
        holder.play.setImageResource(position == playingPosition ? R.drawable.ic_pause_new : R.drawable.ic_play_new);
        // The bind-time position is captured, so a second tap on the same row compares equal to
        // playingPosition.
        holder.play.setOnClickListener(v -> togglePreview(position, path));
        holder.itemView.setOnClickListener(v -> {
            // A playing preview is stopped before the full player opens, so the two don't sound
            // together.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The path is passed under the key "audio".
            activity.startActivity(new Intent(activity, Play_Audio_Activity.class).putExtra("audio", path));
        });
        holder.share.setOnClickListener(v -> withContentUri(path, uri -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser title is the share_via string.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        }));
        holder.rename.setOnClickListener(v -> {
            EditText input = new EditText(activity);
            // The dialog opens with the current name filled in.
            input.setText(audioList.get(position).getaName());
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.list_rename_title)
                    .setView(input)
                    .setPositiveButton(R.string.list_rename, (dialog, which) -> withContentUri(path, uri -> {
                        // The typed text plus the file's old extension becomes the new name. For
                        // example, renaming "take.wav" to "hello" gives "hello.wav".
                        AndroidXIII.getInstance().with(activity).rename(uri, input.getText() + path.substring(path.lastIndexOf('.')));
                        // The scan callback may not run on the main thread, so recreate is posted
                        // to it. Recreating reloads the list with the new name.
                        activity.runOnUiThread(activity::recreate);
                    }))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
        // The system asks the user to confirm; IntentSenderResultCallback refreshes the list after.
        holder.delete.setOnClickListener(v -> withContentUri(path, uri ->
                AndroidXIII.getInstance().with(activity).delete(creationHolder.activity.resultLauncher, uri)));
    }

    /** Plays the row's file from the start, or stops it when it is the one playing. */
    private void togglePreview(int position, String path) {
        // Resetting first releases the previous source and puts the player back to idle, which
        // setDataSource needs. This happens whether the preview is starting or stopping.
        mediaPlayer.reset();
        // A tap on the playing row clears the marker and a tap on any other row moves it. For
        // example, with row 2 playing, a tap on 2 gives -1 and a tap on 3 gives 3.
        playingPosition = playingPosition == position ? -1 : position;
        if (playingPosition != -1) {
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                // When playback ends on its own, the marker is cleared and the rows are redrawn,
                // so the pause icon goes back to play.
                mediaPlayer.setOnCompletionListener(mp -> {
                    playingPosition = -1;
                    notifyDataSetChanged();
                });
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                // If loading fails, the marker is cleared so no row keeps a pause icon for audio
                // that never started.
                playingPosition = -1;
            }
        }
        // Every row is redrawn so the previously playing row's icon reverts as well.
        notifyDataSetChanged();
    }

    /** Scans the file to get its MediaStore content URI, then runs the action with it. */
    private void withContentUri(String path, Consumer<Uri> action) {
        // No MIME types are passed, so the scanner infers them. The action runs in the
        // scan-completed callback with the URI the scanner reports.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, (scannedPath, uri) -> action.accept(uri));
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }
}
