/*
 * Compares file names either case-insensitively or by raw UTF-16 code units, chosen once by mode.
 */
package app.support;

import java.util.Comparator;

/**
 * Mode 1 orders names ignoring case, as a folder listing shows them; any other mode uses the
 * plain character order.
 */
public final class FileNameComparator implements Comparator<String> {
    public final int mode;

    public FileNameComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(String a, String b) {
        // With mode 1 "apple" sorts before "Banana"; otherwise "Banana" comes first because 'B'
        // (66) is below 'a' (97).
        return mode == 1 ? String.CASE_INSENSITIVE_ORDER.compare(a, b) : a.compareTo(b);
    }
}
