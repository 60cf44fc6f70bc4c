package app.support;

/**
 * The player controller's media-key record (PlaybackController.keyEventRecord). Nothing in the app
 * reads or writes it yet, so it holds nothing.
 */
public final class KeyEventRecord {
}
