/*
 * Null-safe test for text with at least one character; whitespace counts, so " " is non-empty.
 */
package app.support;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isNonEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
