// Stand-in for MWEngine's PitchShifter: it keeps its setting and passes the sound through.
package nl.ralnoza.mwengine.core;

public class PitchShifter extends BaseProcessor {
    public float pitchShift = 1f;

    public void setPitchShift(float value) { pitchShift = value; }
}
