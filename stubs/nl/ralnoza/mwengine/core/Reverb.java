// Stand-in for MWEngine's Reverb: it keeps its settings and passes the sound through.
package nl.ralnoza.mwengine.core;

public class Reverb extends BaseProcessor {
    public float size, hfDamp, mix, output;

    public void setSize(float value) { size = value; }
    public void setHFDamp(float value) { hfDamp = value; }
    public void setMix(float value) { mix = value; }
    public void setOutput(float value) { output = value; }
}
