package audio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes 16-bit mono 44.1 kHz samples to a WAV file. The creator opens outputStream on file and
 * writes 44 empty bytes first; close() fills them with the RIFF/WAVE header.
 */
public final class AudioFileWriter {
    public int byteCount;
    public File file;
    public BufferedOutputStream outputStream;

    /** Writes count samples little-endian; a count of zero or less (a read error) is skipped. */
    public synchronized void write(short[] buffer, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            outputStream.write(buffer[i]);
            outputStream.write(buffer[i] >> 8);
        }
        byteCount += Math.max(count, 0) * 2;
    }

    public synchronized void close() throws IOException {
        outputStream.close();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + byteCount));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1)); // PCM
            out.writeShort(Short.reverseBytes((short) 1)); // mono
            out.writeInt(Integer.reverseBytes(44100));
            out.writeInt(Integer.reverseBytes(44100 * 2)); // bytes per second
            out.writeShort(Short.reverseBytes((short) 2)); // bytes per frame
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(byteCount));
        }
    }
}
