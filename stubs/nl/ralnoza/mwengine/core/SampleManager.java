// Stand-in for MWEngine's SampleManager: the loaded samples by name.
package nl.ralnoza.mwengine.core;

import java.util.HashMap;
import java.util.Map;

public class SampleManager {
    private static final Map<String, AudioBuffer> samples = new HashMap<>();

    public static synchronized void setSample(String key, AudioBuffer buffer) {
        samples.put(key, buffer);
    }

    public static synchronized AudioBuffer getSample(String key) {
        return samples.get(key);
    }

    public static synchronized boolean hasSample(String key) {
        return samples.containsKey(key);
    }

    public static synchronized void flushSamples() {
        samples.clear();
    }
}
