/*
 * RecyclerView adapter over a list of AudioModel entries. Each bound row shows the file name and a
 * line with the artist and the length as minutes and seconds. A tap starts EffectActivity with the
 * file's path. Rows are built from activity and audioList.
 */
package adapters;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanex.voiceeffects.funnyvoice.Activity.AllAudioActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.AudioModel;
import com.gallanex.voiceeffects.funnyvoice.R;

import java.util.ArrayList;

/**
 * Rows of the device's audio files (name, artist and length); a tap opens the file in
 * EffectActivity.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.Holder> {

    public static MediaPlayer mediaPlayer;

    /**
     * There is no constructor to set this or audioList, so both must be assigned before the
     * adapter is attached. onCreateViewHolder inflates with activity, and getItemCount reads
     * audioList.
     */
    public AllAudioActivity activity;
    public ArrayList<AudioModel> audioList;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name, details;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.audio_name);
            details = view.findViewById(R.id.audio_details);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AudioModel model = audioList.get(position);
        // The duration is taken as milliseconds and cut to whole seconds. For example, 125400
        // gives 125. The value is unboxed from an Integer, so it must be set.
        int seconds = model.getaDuration() / 1000;
        holder.name.setText(model.getaName());
        // Minutes are not wrapped into hours. For example, 125 s shows as "02:05" and 3725 s shows
        // as "62:05".
        holder.details.setText(String.format("%s  %02d:%02d", model.getaArtist(), seconds / 60, seconds % 60));
        // A new listener is attached on each bind, so a recycled row always opens the file it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EffectActivity.class);
                // The file path travels under the key "KEY_PATH_AUDIO".
                intent.putExtra("KEY_PATH_AUDIO", model.getaPath());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }
}
