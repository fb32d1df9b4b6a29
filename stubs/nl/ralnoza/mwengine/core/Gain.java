// Stand-in for MWEngine's Gain: multiplies the sound by its amount.
package nl.ralnoza.mwengine.core;

public class Gain extends BaseProcessor {
    public float amount = 1f;

    public void setAmount(float value) { amount = value; }

    @Override
    public void process(float[] samples) {
        for (int i = 0; i < samples.length; i++) samples[i] *= amount;
    }
}
