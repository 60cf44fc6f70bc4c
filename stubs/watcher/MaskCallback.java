package watcher;

/**
 * Stand-in for an input-mask library's formatting listener (the library is not served): told of each
 * formatted text; this one does nothing with it.
 */
public class MaskCallback {
    public void onTextFormatted(MaskWatcher watcher, String text) {
    }
}
