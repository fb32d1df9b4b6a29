// Stand-in for MWEngine's Drivers: the audio driver kinds (no driver is opened by the stand-in).
package nl.ralnoza.mwengine.core;

public class Drivers {
    public enum types {
        OPENSL,
        AAUDIO;

        public int swigValue() {
            return ordinal();
        }
    }
}
