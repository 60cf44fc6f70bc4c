package app.player.ui;

/**
 * Only seekTo and setRepeatMode have default bodies, and those do nothing; implementers must
 * supply every other method.
 */
public interface PlaybackCallbacks {
    void load();
    void start2();
    void resume();
    void pause();
    void stop();
    void unbind();
    void prepare();
    void refresh();
    void skipNext();
    void release();
    void shuffle();

    default void seekTo(int index) {
        // do nothing
    }

    void clearQueue();

    default void setRepeatMode(int mode) {
        // do nothing
    }
}
