/*
 * Has no members; its static initializer performs two StringTable lookups when the class loads.
 */
package app.di;

import app.crypto.StringTable;

/**
 * Loading this class looks up two StringTable entries once and discards the results.
 */
public final class CoreModule {
    static {
        StringTable.get(-47463683533486L);
        StringTable.get(-47506633206446L);
    }
}
