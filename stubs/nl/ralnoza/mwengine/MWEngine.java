// Stand-in for the MWEngine audio engine front (its native library is absent): it keeps the observer
// that sample events report to and opens no sound device.
package nl.ralnoza.mwengine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import nl.ralnoza.mwengine.core.Drivers;
import nl.ralnoza.mwengine.core.ProcessingChain;

public class MWEngine {
    public interface IObserver {
        void handleNotification(int aNotificationId);

        void handleNotification(int aNotificationId, int aNumericValue);
    }

    private static MWEngine instance;
    private final IObserver observer;
    private final ProcessingChain masterBus = new ProcessingChain();
    private boolean running;

    public MWEngine(IObserver observer) {
        this.observer = observer;
        instance = this;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Sends a notification to the observer of the live engine, if any. */
    public static void notifyObserver(int id, int value) {
        MWEngine engine = instance;
        if (engine != null) engine.observer.handleNotification(id, value);
    }

    public static int getRecommendedSampleRate(Context context) {
        String rate = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        return rate != null ? Integer.parseInt(rate) : 44100;
    }

    public static int getRecommendedBufferSize(Context context) {
        String size = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        return size != null ? Integer.parseInt(size) : 256;
    }

    /** Sustained-performance hints have no meaning without a device. */
    public static void optimizePerformance(Activity activity) {
    }

    /** No output device is opened. */
    public void createOutput(int sampleRate, int bufferSize, int outputChannels, int inputChannels, Drivers.types driver) {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public ProcessingChain getMasterBusProcessors() {
        return masterBus;
    }

    public void dispose() {
        stop();
        if (instance == this) instance = null;
    }
}
