/*
 * An immutable profile row of id, name and active flag; StorageAdapter.bindRow shows the active
 * row in bold.
 */
package routes;

/**
 * One row of the profile list; active marks the profile in use.
 */
public final class ProfileItem {
    public final int id;
    public final String name;
    public final boolean active;

    public ProfileItem(int id, String name, boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }
}
