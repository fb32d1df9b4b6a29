// Stand-in for MWEngine's BaseAudioEvent: the base of SampleEvent (a Java object, no native address).
package nl.ralnoza.mwengine.core;

public class BaseAudioEvent {
    public static long getCPtr(BaseAudioEvent event) {
        return 0L;
    }
}
