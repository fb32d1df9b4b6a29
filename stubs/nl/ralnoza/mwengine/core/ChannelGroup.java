// Stand-in for MWEngine's ChannelGroup: only its native address is read (there is none).
package nl.ralnoza.mwengine.core;

public class ChannelGroup {
    public static long getCPtr(ChannelGroup group) {
        return 0L;
    }
}
