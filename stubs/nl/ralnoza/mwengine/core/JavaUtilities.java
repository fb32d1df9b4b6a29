// Stand-in for MWEngine's JavaUtilities: loads a 16-bit PCM WAV file into a named sample.
package nl.ralnoza.mwengine.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Walks the WAV file's chunks from byte 12 and stores its first data chunk under key in
 * SampleManager, as floats, taking channels and rate from fmt; returns false if unreadable or
 * chunkless.
 */
public class JavaUtilities {
    public static boolean createSampleFromFile(String key, String path) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return false;
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1, sampleRate = 44100, pos = 12;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4, StandardCharsets.US_ASCII);
            int size = buf.getInt(pos + 4);
            if (id.equals("fmt ")) {
                channels = buf.getShort(pos + 10);
                sampleRate = buf.getInt(pos + 12);
            } else if (id.equals("data")) {
                float[] samples = new float[Math.min(size, bytes.length - pos - 8) / 2];
                for (int i = 0; i < samples.length; i++) samples[i] = buf.getShort(pos + 8 + 2 * i) / 32768f;
                SampleManager.setSample(key, new AudioBuffer(samples, channels, sampleRate));
                return true;
            }
            pos += 8 + size + (size & 1);
        }
        return false;
    }
}
