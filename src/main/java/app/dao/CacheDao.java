/*
 * Declares the nine operations CacheDaoImpl provides over CacheEntry rows. The load methods return
 * raw ArrayLists, and findByKey returns a single entry or null.
 */
package app.dao;

import java.util.ArrayList;
import java.util.Date;

public interface CacheDao {
    ArrayList loadAll();

    void deleteByKey(String url, long profile);

    CacheEntry findByKey(String url, long profile);

    ArrayList loadByProfile(int profile);

    void updateDate(long rowid, Date newDate);

    void moveToProfile(int profile);

    void deleteByProfile(long profile);

    void insert(CacheEntry newRecords);

    void delete(CacheEntry records);
}
