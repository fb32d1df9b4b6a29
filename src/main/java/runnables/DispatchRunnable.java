package runnables;

import java.io.File;

import listeners.Mp3ConvertRunnable;

/**
 * Kind 8: the MP3 was converted; the effect screen goes on with the WAV file (arg).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DispatchRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        Mp3ConvertRunnable converter = (Mp3ConvertRunnable) owner;
        converter.activity.audioPath = ((File) arg).getAbsolutePath();
        converter.activity.initEngine();
        converter.activity.loadEffects();
    }
}
