package data;

import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;

import java.util.ArrayList;

/**
 * The effect presets, loaded once and shared by every effect screen.
 */
public class EffectStore {
    public static EffectStore instance;
    public ArrayList<EffectObject> effects;
}
