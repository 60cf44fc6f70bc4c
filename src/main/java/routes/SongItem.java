package routes;

/**
 * One user profile as a list row: its id, its name, and whether it is the profile in use.
 */
public final class SongItem {
    public final int id;
    public final String title;
    public final boolean isActive;

    public SongItem(int id, String title, boolean isActive) {
        this.id = id;
        this.title = title;
        this.isActive = isActive;
    }
}
