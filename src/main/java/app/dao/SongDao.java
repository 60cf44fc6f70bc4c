/*
 * Declares the song operations SongDaoImpl provides: a list load taking a limit and a string,
 * lookups by path and by position plus path, a count, and single insert and delete.
 */
package app.dao;

import java.util.ArrayList;
import java.util.List;

public interface SongDao {
    ArrayList loadSongs(int limit, String offset);

    Song findByPath(String path);

    int deleteById(long rowid);

    void clear();

    Song findAt(int position, String path);

    long insert(Song song);

    int countMatching(String path);

    void deleteAll(List<Song> songs);

    void replaceAll(List<Song> songs);
}
