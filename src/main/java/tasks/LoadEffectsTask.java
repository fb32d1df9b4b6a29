/*
 * Loads effect presets from a CSV asset off the UI thread and hands them to the effect screen.
 * execute starts run on a new thread, and run parses each row into an EffectObject. Then, on the
 * UI thread, it stores the whole list in EffectStore and calls Callback.onLoaded, which makes the
 * activity load its effects. When reading fails, an error is shown and neither the store nor the
 * callback is touched.
 */
package tasks;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import data.EffectStore;

/**
 * Reads the effect presets from assets/effects.csv (a header row, then one preset per row) on a
 * worker thread, stores them in EffectStore and calls back on the UI thread.
 */
public final class LoadEffectsTask implements Runnable {
    public final Callback callback;

    public LoadEffectsTask(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        final ArrayList<EffectObject> effects = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(callback.activity.getAssets().open("effects.csv")))) {
            // Discards the first line, the header.
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Limit -1 keeps empty fields at the end of the row. Columns 5 to 8 are
                // space-separated float lists that may be empty.
                String[] fields = line.split(",", -1);
                // Columns 1, 3 and 9 are floats and columns 2 and 4 are booleans, where anything
                // but "true" in any case reads as false. Columns 5 to 8 go through floats.
                effects.add(new EffectObject(fields[0], Float.parseFloat(fields[1]), Boolean.parseBoolean(fields[2]), Float.parseFloat(fields[3]),
                        Boolean.parseBoolean(fields[4]), floats(fields[5]), floats(fields[6]), floats(fields[7]), floats(fields[8]), Float.parseFloat(fields[9])));
            }
        } catch (IOException e) {
            callback.activity.showError(com.gallanex.voiceeffects.funnyvoice.R.string.error_initializing_player);
            return;
        }
        callback.activity.runOnUiThread(() -> {
            // The list is assigned on the UI thread just before onLoaded, so loadEffects sees the
            // complete set.
            EffectStore.instance.effects = effects;
            callback.onLoaded();
        });
    }

    private static float[] floats(String field) {
        // An empty field gives an empty array, since parsing "" would throw. For example, "0.5
        // 1.2" gives {0.5, 1.2}.
        if (field.isEmpty()) return new float[0];
        String[] parts = field.split(" ");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) values[i] = Float.parseFloat(parts[i]);
        return values;
    }

    /** Shows the loaded presets on the effect screen. */
    public static final class Callback {
        public final EffectActivity activity;

        public Callback(EffectActivity activity) {
            this.activity = activity;
        }

        public void onLoaded() {
            activity.loadEffects();
        }
    }
}
