/*
 * A value type for one browser tab whose identity is its key.
 */
package routes;

import java.util.Objects;

/**
 * name is the text shown and key the identity; List.indexOf and hash sets find a tab by key, as
 * StateRefresher does after the disks change.
 */
public final class DiskTab {
    public final String name;
    public final String key;

    public DiskTab(String name, String key)
    {
        this.name = name;
        this.key = key;
    }

    /**
     * Equality and hash use only key, so two tabs with the same key and different names are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DiskTab.class != o.getClass()) {
            return false;
        }
        final DiskTab other = (DiskTab) o;
        return Objects.equals(this.key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }

}
