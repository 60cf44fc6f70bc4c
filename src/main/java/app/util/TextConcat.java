/*
 * Appends two strings to a caller's builder in place and returns the builder's whole text.
 */
package app.util;

/**
 * Appends two parts to a builder and gives the text.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Earlier contents are kept: builder "a" with "b" and "c" gives "abc".
        return builder.append(first).append(second).toString();
    }
}
