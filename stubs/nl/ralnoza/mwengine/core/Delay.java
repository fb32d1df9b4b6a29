// Stand-in for MWEngine's Delay: it keeps its settings and passes the sound through (no buffer to reset).
package nl.ralnoza.mwengine.core;

public class Delay extends BaseProcessor {
    public int delayTime;
    public float mix, feedback;

    public void setDelayTime(int value) { delayTime = value; }
    public void setMix(float value) { mix = value; }
    public void setFeedback(float value) { feedback = value; }
    public void reset() { }
}
