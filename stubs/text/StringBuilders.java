package text;

/**
 * Stand-in for a measurement-library string helper (Firebase measurement internals, not served
 * here): appends the two parts and returns the text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String build(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }
}
