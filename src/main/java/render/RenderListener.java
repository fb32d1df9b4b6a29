package render;

/**
 * Saving an effect: onRenderStart on the UI thread, render on a worker thread, then
 * onRenderFinished on the UI thread.
 */
public interface RenderListener {
    void onRenderStart();

    void render();

    void onRenderFinished();
}
