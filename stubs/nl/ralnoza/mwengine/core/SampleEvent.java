// Stand-in for MWEngine's SampleEvent: a sample played at a rate and in a direction. "Playing"
// advances its position in real time on a thread (no sound device) and, when asked, sends
// PLAYBACK_POSITION_UPDATED with the thousandths played times the rate to the engine's observer.
package nl.ralnoza.mwengine.core;

import nl.ralnoza.mwengine.MWEngine;

public class SampleEvent extends BaseAudioEvent {
    private AudioBuffer sample;
    private float rate = 1f;
    private boolean forward = true;
    private boolean notifyPosition;
    /** Frames played so far, counted along the playback direction. */
    private volatile double played;
    private Thread player;

    public SampleEvent() {
    }

    public SampleEvent(SampledInstrument instrument) {
    }

    public void setSample(AudioBuffer sample) { this.sample = sample; }
    public AudioBuffer getSample() { return sample; }
    public void setPlaybackRate(float rate) { this.rate = rate; }
    public float getPlaybackRate() { return rate; }
    public void setPlaybackDirection(boolean forward) { this.forward = forward; }
    public boolean getPlaybackDirection() { return forward; }
    public void setNotifyPlaybackPosition(boolean notify) { notifyPosition = notify; }
    public void resetPosition() { played = 0; }

    public void setPlaybackPositionThousandths(int thousandths) {
        played = sample.frames() * thousandths / 1000.0;
    }

    public synchronized void play() {
        stop();
        player = new Thread(this::advance);
        player.start();
    }

    public synchronized void stop() {
        if (player != null) {
            player.interrupt();
            try {
                player.join();
            } catch (InterruptedException ignored) {
            }
            player = null;
        }
    }

    public void delete() {
        stop();
    }

    private void advance() {
        int frames = sample.frames();
        long last = System.nanoTime();
        while (true) {
            long now = System.nanoTime();
            played = Math.min(frames, played + (now - last) / 1e9 * sample.sampleRate * rate);
            last = now;
            if (notifyPosition) {
                MWEngine.notifyObserver(Notifications.ids.PLAYBACK_POSITION_UPDATED.ordinal(),
                        (int) (played * 1000 / frames * rate));
            }
            if (played >= frames) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
