/*
 * Runs four StringTable.decode calls once, at class initialization, and discards their results.
 */
package app.di;

import app.crypto.StringTable;

public final class PlaybackModule {
    static {
        StringTable.decode(-46797963602606L);
        StringTable.decode(-46948287457966L);
        StringTable.decode(-47090021378734L);
        StringTable.decode(-47266115037870L);
    }
}
