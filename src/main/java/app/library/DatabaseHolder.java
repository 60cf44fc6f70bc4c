/*
 * Holds a single MurglarDatabase reference, fixed at construction in a public final field.
 */
package app.library;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

public final class DatabaseHolder {
    
    public final MurglarDatabase database;

    public DatabaseHolder(final MurglarDatabase database) {
        this.database = database;
    }
}
