/*
 * Null-safe emptiness test, the exact negation of StringChecks.isNonEmpty.
 */
package app.text;

public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
