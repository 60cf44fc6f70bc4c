/*
 * Holds one cached row. url, title, date and timestamp are fixed at construction, and rowId is
 * assigned afterwards by the DAO's read methods.
 */
package app.dao;

import java.util.Date;

public final class CacheEntry {
    public final String url;

    public final String title;

    public final Date date;

    public final long timestamp;

    public long rowId;

    public CacheEntry(String url,String title,Date date,long timestamp) {
        this.url=url;
        this.title=title;
        this.date=date;
        this.timestamp=timestamp;
    }
}
