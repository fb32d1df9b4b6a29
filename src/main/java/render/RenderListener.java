package render;

/**
 * Saving an effect: pauseRecording on the UI thread, renderRecording on a worker thread, then
 * onRecordingFinished on the UI thread.
 */
public interface RenderListener {
    void pauseRecording();

    void renderRecording();

    void onRecordingFinished();
}
