package room;

import java.util.Map;
import java.util.Set;

/** Adapter: Room's InvalidationTracker under the name MurglarDatabase_Impl uses. */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(androidx.room.RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }
}
