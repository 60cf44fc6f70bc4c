/*
 * Immutable value made of key, value, enabled flag and index, compared and hashed on all four
 * fields. The getClass() test in equals keeps a subclass instance, such as a BasicMediaItem, from
 * ever equaling a plain MediaItem with the same fields.
 */
package app.model;

import java.util.Objects;

public class MediaItem {
    public final String key;
    public final String value;
    public final boolean enabled;
    public final int index;

    public MediaItem(String key, String value) {
        this.key = key;
        this.value = value;
        this.enabled = true;
        this.index = 0;
    }

    /**
     * Maps title to key, track to value, keepPrefix to enabled and disc to index, in that order.
     */
    public MediaItem(String title, int disc, String track, boolean keepPrefix) {
        this.key = title;
        this.value = track;
        this.enabled = keepPrefix;
        this.index = disc;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaItem other = (MediaItem)o;
        return this.enabled == other.enabled && this.index == other.index 
            && Objects.equals(this.key, other.key) && Objects.equals(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.value, this.enabled, this.index);
    }
}
