package strings;

/**
 * Stand-in for the app's hidden-string decoder, which is not part of this source. It decodes nothing and holds no
 * text: each id gives a non-empty text made from its own digits, so distinct ids stay distinct.
 */
public final class StringDecoder {

    /** The table that some callers hand to {@link app.crypto.StringTable#decode(long, String[])}. */
    public static final String[] TABLE = new String[0];

    private StringDecoder() {
    }

    public static String decode(long id, String[] table) {
        return Long.toString(id);
    }
}
