package app.player.ui;

/**
 * Only seekTo and selectQueueItem have default bodies, and those do nothing; implementers must
 * supply every other method.
 */
public interface PlaybackCallbacks {
    void seekToPrevious();
    void showControls();
    void previousVisualizerEffect();
    void togglePlayPause();
    void toggleVisualizer();
    void seekForward();
    void seekBackward();
    void skipToNextItem();
    void seekToNext();
    void nextVisualizerEffect();
    void openMainWindow();

    default void seekTo(int index) {
        // do nothing
    }

    void skipToPreviousItem();

    default void selectQueueItem(int index) {
        // do nothing
    }
}
