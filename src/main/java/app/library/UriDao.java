/*
 * Contract for reading, adding and removing MurglarUri rows, implemented by MurglarUriDao.
 */
package app.library;

import app.entity.MurglarUri;

import java.util.ArrayList;

public interface UriDao {
    ArrayList getAll();
    void clear();
    long insert(MurglarUri murglarUri);
    MurglarUri findByUri(String uri);
    void remove(String uri);
}
