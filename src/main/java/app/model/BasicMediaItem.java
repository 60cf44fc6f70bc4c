/*
 * A final MediaItem made from a key and name, so enabled is true and index is zero.
 */
package app.model;

public final class BasicMediaItem extends MediaItem {
    public BasicMediaItem(String key, String name) {
        super(key, name);
    }
}
