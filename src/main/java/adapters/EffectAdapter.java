/*
 * ListView adapter over the effect presets. getView reuses the given row view when there is one,
 * and fills in the effect's name. It sets the play icon from the effect's playing flag, and
 * attaches an EffectClickListener with kind 0 to the play button and kind 1 to the save button.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;
import com.gallanex.voiceeffects.funnyvoice.R;

import java.util.ArrayList;

import handlers.EffectClickListener;

/**
 * Effect rows: the name, a play/stop button and a save button.
 */
public final class EffectAdapter extends BaseAdapter {
    public final EffectActivity activity;
    public final ArrayList<EffectObject> effects;

    public EffectAdapter(EffectActivity activity, ArrayList<EffectObject> effects) {
        this.activity = activity;
        this.effects = effects;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public EffectObject getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row view is inflated only when the list has none to recycle.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false);
        }
        EffectObject effect = effects.get(position);
        ((TextView) view.findViewById(R.id.effect_name)).setText(effect.getName());
        ImageView play = view.findViewById(R.id.effect_play);
        // The icon follows isPlaying on each redraw, so the adapter must be refreshed after that
        // flag changes.
        play.setImageResource(effect.isPlaying() ? R.drawable.ic_pause_new : R.drawable.ic_play_new);
        // New listeners are attached on every call, so a recycled view acts on the effect it now
        // shows.
        play.setOnClickListener(new EffectClickListener(activity, 0, effect));
        view.findViewById(R.id.effect_save).setOnClickListener(new EffectClickListener(activity, 1, effect));
        return view;
    }
}
