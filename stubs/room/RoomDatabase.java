package room;

/** Adapter: RoomDatabase (the DAO code's B0.l_2, on androidx.room.RoomDatabase) under the name MurglarDatabase uses. */
public abstract class RoomDatabase extends B0.l_2 {
}
