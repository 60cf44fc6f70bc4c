/*
 * Declares nine operations keyed by a url string and a profile number, typed on HistoryEntry. Its
 * method set matches CacheDao's except for the entry type.
 */
package app.dao;

import java.util.ArrayList;
import java.util.Date;

public interface AltCacheDao {
    ArrayList loadAll();

    void deleteByKey(String url,long profile);

    HistoryEntry findByKey(String url,long profile);

    ArrayList loadByProfile(int profile);

    void updateDate(long rowid,Date newDate);

    void moveToProfile(int profile);

    void deleteByProfile(long profile);

    void insert(HistoryEntry newEntry);

    void delete(HistoryEntry newRecord);
}
