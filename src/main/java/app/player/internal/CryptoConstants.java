/*
 * Initializes StringTable with a fixed seed when this class is first loaded; NONE is always 0.
 */
package app.player.internal;

import app.crypto.StringTable;

public final class CryptoConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Prepares the encrypted string table used by the decoder.
        StringTable.init(-61014305352366L);
    }
}
