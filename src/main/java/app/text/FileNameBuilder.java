package app.text;

/**
 * Starts the text of an imported file's name (the shrinker's outline of new StringBuilder(part)).
 */
public final class FileNameBuilder {
    private FileNameBuilder() {
    }

    public static StringBuilder from(String part) {
        return new StringBuilder(part);
    }
}
