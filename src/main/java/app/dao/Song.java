/*
 * Holds one row of song data. title, path and position are fixed at construction, while dateAdded
 * and rowId can be reassigned later.
 */
package app.dao;

public final class Song {
    public final String title;

    public final String path;

    public final int position;

    public long dateAdded;

    public long rowId;

    public Song(String title,String path,int position,long dateAdded) {
        this.title=title;
        this.path=path;
        this.position=position;
        this.dateAdded=dateAdded;
    }
}
