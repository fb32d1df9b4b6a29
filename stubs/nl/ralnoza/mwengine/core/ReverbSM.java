// Stand-in for MWEngine's ReverbSM: it keeps its settings and passes the sound through (no tail to mute).
package nl.ralnoza.mwengine.core;

public class ReverbSM extends BaseProcessor {
    public float roomSize, damp, wet, dry, width, mode;

    public void setRoomSize(float value) { roomSize = value; }
    public void setDamp(float value) { damp = value; }
    public void setWet(float value) { wet = value; }
    public void setDry(float value) { dry = value; }
    public void setWidth(float value) { width = value; }
    public void setMode(float value) { mode = value; }
    public void mute() { }
}
