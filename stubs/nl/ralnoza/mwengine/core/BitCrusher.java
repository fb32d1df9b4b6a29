// Stand-in for MWEngine's BitCrusher: it keeps its settings and passes the sound through.
package nl.ralnoza.mwengine.core;

public class BitCrusher extends BaseProcessor {
    public float amount, inputMix, outputMix;

    public void setAmount(float value) { amount = value; }
    public void setInputMix(float value) { inputMix = value; }
    public void setOutputMix(float value) { outputMix = value; }
}
