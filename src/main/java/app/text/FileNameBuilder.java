/*
 * Creates a StringBuilder seeded with the given text for callers to append to.
 */
package app.text;

/**
 * Starts the text of an imported file's name.
 */
public final class FileNameBuilder {
    private FileNameBuilder() {
    }

    public static StringBuilder from(String part) {
        // A null part throws NullPointerException.
        return new StringBuilder(part);
    }
}
