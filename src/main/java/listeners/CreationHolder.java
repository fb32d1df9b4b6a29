/*
 * Wraps one CreationActivity reference in an immutable object.
 */
package listeners;

import com.gallanex.voiceeffects.funnyvoice.Activity.CreationActivity;

public final class CreationHolder {
    public final CreationActivity activity;

    public CreationHolder(CreationActivity activity) {
        this.activity = activity;
    }
}
