/*
 * Exposes a fixed array of enum constants as a read-only list whose lookups use the element's
 * ordinal as a direct index instead of scanning. contains and indexOf both accept an element only
 * when its ordinal is in range and the array slot at that position holds that same instance.
 * lastIndexOf delegates to indexOf, so it returns the same position.
 */
package app.enums;

import java.io.Serializable;

import java.util.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T> implements Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        this.entries = entries;
    }

    @Override
    public final int size() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        T[] entries = this.entries;
        Intrinsics.checkNotNullParameter(entries, "<this>");
        // For example, a constant with ordinal 3 in a three-entry array fails the range check and
        // yields false. The identity test also rejects a constant of another enum type that
        // happens to share an ordinal.
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) == entry;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        T[] entries = this.entries;
        Intrinsics.checkNotNullParameter(entries, "<this>");
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        // Returns the same result as indexOf, because the lookup yields at most one position.
        return indexOf(entry);
    }

    @Override
    public final T get(int index) {
        T[] entries = this.entries;
        int length = entries.length;
        // Negative or too-large indexes throw with both the index and the size in the message,
        // e.g. "index: 5, size: 3".
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return entries[index];
    }
}
