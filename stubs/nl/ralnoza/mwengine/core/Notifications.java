// Stand-in for MWEngine's Notifications: the ids its engine sends to MWEngine.IObserver (by ordinal).
package nl.ralnoza.mwengine.core;

public class Notifications {
    public enum ids {
        ERROR_PLAYING_AUDIO,
        PLAYBACK_POSITION_UPDATED
    }
}
