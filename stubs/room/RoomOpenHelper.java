package room;

import androidx.room.DatabaseConfiguration;

/** Adapter: Room's RoomOpenHelper (with its Delegate and ValidationResult) under the name MurglarDatabase_Impl uses. */
public class RoomOpenHelper extends androidx.room.RoomOpenHelper {
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }
}
