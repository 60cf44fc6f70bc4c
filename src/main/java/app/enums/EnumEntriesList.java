package app.enums;

import G7.l_2;

import androidx.datastore.preferences.protobuf.k_2;

import java.io.Serializable;

import t7.b_2;

/**
 * A list over an enum's entries that answers contains and indexOf by ordinal in constant time
 * instead of scanning.
 */
public final class EnumEntriesList<T extends Enum<T>> extends b_2 implements Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        this.entries = entries;
    }

    @Override
    public final int e() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        l_2.f(entry, "element");
        int ordinal = entry.ordinal();
        T[] entries = this.entries;
        l_2.f(entries, "<this>");
        // The ordinal is used as an index, and the identity check rejects an enum of another type
        // or a misplaced entry. For example, ordinal 3 with 2 entries yields null, so the result
        // is false.
        return (ordinal >= 0 && ordinal <= entries.length + (-1) ? entries[ordinal] : null) == entry;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        l_2.f(entry, "element");
        int ordinal = entry.ordinal();
        T[] entries = this.entries;
        l_2.f(entries, "<this>");
        return (ordinal >= 0 && ordinal <= entries.length + (-1) ? entries[ordinal] : null) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        l_2.f(entry, "element");
        // Entries are unique, so the last index always equals the first.
        return indexOf(entry);
    }

    @Override
    public final Object get(int index) {
        T[] entries = this.entries;
        int length = entries.length;
        // The bounds are checked here so the exception message carries both the index and the
        // size.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(k_2.a("index: ", index, length, ", size: "));
        }
        return entries[index];
    }
}
