/*
 * Interface exposing a screen width, an x position and a seek-enabled flag.
 */
package app.player.ui;

public interface ScreenInfo {
    int getScreenWidth();

    boolean isSeekEnabled();

    int getScreenX();
}
