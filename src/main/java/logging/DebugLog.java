package logging;

import android.util.Log;

/**
 * Debug log of the effect screen.
 */
public final class DebugLog {
    public static void log(String message) {
        Log.d("VoiceChanger", message);
    }
}
