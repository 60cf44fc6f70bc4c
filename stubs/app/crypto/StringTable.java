package app.crypto;

import strings.StringDecoder;

/**
 * Stand-in for the app's hidden string tables, which are not part of this source. The tables hold no text; loading a
 * key does nothing, and every decode goes to {@link StringDecoder}.
 */
public final class StringTable {

    public static final String[] strings = StringDecoder.TABLE;
    public static final String[] entries = strings;
    public static final String[] table = strings;
    public static final String[] data = strings;
    public static final String[] values = strings;
    public static final String[] TABLE = strings;
    public static final String[] ENTRIES = strings;
    public static final String[] encodedTable = strings;
    public static final String[] encodedStrings = strings;
    public static final String[] key = strings;

    private StringTable() {
    }

    public static void init(long key) {
    }

    public static void load(long key) {
    }

    public static void setKey(long key) {
    }

    public static void applyKey(long key) {
    }

    public static String decode(long id) {
        return StringDecoder.decode(id, strings);
    }

    public static String decode(long id, String[] table) {
        return StringDecoder.decode(id, table);
    }

    public static String get(long id) {
        return decode(id);
    }
}
