/*
 * Effect preset whose sound settings are fixed at construction. Only the playing flag changes
 * afterwards, and EffectAdapter reads it to choose the play or pause icon. The render step plays
 * the sample at rate times the screen's rate, and runs it backwards when reverse is set.
 */
package com.gallanex.voiceeffects.funnyvoice.ModelClass;

/**
 * One effect preset: its name and the engine settings applied when it plays or is saved. An empty
 * array leaves that processor out.
 */
public class EffectObject {
    private final String name;
    private final float rate;
    /**
     * When this is set, the render step sets the playback direction to the inverse of it.
     */
    private final boolean reverse;
    private final float pitch;
    private final boolean flanger;
    /**
     * These arrays are stored and returned as the same objects, not copies, so changes by a caller
     * show through.
     */
    private final float[] reverb;
    private final float[] reverbSM;
    private final float[] bitCrusher;
    private final float[] delay;
    private final float gain;
    /**
     * This is the only mutable field. It starts false and changes only through setPlaying.
     */
    private boolean playing;

    public EffectObject(String name, float rate, boolean reverse, float pitch, boolean flanger, float[] reverb,
                        float[] reverbSM, float[] bitCrusher, float[] delay, float gain) {
        this.name = name;
        this.rate = rate;
        this.reverse = reverse;
        this.pitch = pitch;
        this.flanger = flanger;
        this.reverb = reverb;
        this.reverbSM = reverbSM;
        this.bitCrusher = bitCrusher;
        this.delay = delay;
        this.gain = gain;
    }

    public String getName() { return name; }
    public float getRate() { return rate; }
    public boolean isReverse() { return reverse; }
    public float getPitch() { return pitch; }
    public boolean hasFlanger() { return flanger; }
    public float[] getReverb() { return reverb; }
    public float[] getReverbSM() { return reverbSM; }
    public float[] getBitCrusher() { return bitCrusher; }
    public float[] getDelay() { return delay; }
    public float getGain() { return gain; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
}
