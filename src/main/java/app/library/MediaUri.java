/*
 * Value type for one browsable media entry, linked to the entry above it through parent. The
 * Javadoc below describes how its ordering and equality relate.
 */
package app.library;

import android.net.Uri;

import java.util.Objects;

/**
 * Ordering looks only at uri, while equality also compares name, size and isDirectory. compareTo can
 * return 0 for unequal entries.
 */
public final class MediaUri implements Comparable {
    /**
     * parent is left out of equals, hashCode and compareTo, so entries under different parents can
     * still be equal.
     */
    public final MediaUri parent;
    public final Uri uri;
    public final String name;
    public final Long size;
    public final boolean isDirectory;

    public MediaUri(MediaUri parent, Uri uri, String name, Long size, boolean isDirectory) {
        this.parent = parent;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.isDirectory = isDirectory;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast is unchecked, so a non-MediaUri argument throws ClassCastException and a null
        // uri on this side throws NullPointerException.
        return this.uri.compareTo(((MediaUri) obj).uri);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaUri.class != obj.getClass()) {
            return false;
        }
        MediaUri mediaUri = (MediaUri) obj;
        return this.isDirectory == mediaUri.isDirectory && Objects.equals(this.uri, mediaUri.uri) && Objects.equals(this.name, mediaUri.name) && Objects.equals(this.size, mediaUri.size);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the four fields equals compares, so equal entries share a hash code.
        return Objects.hash(this.uri, this.name, this.size, Boolean.valueOf(this.isDirectory));
    }
}
