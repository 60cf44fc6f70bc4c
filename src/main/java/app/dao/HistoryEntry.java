/*
 * Holds one history row. label, category, date and length are fixed at construction, while id
 * stays mutable so readers can set it afterward.
 */
package app.dao;

import java.util.Date;

public final class HistoryEntry {

    public long id;

    public final String label;

    public final String category;

    public final Date date;

    public final long length;

    public HistoryEntry(String label, String category, Date date, long length) {
        this.label = label;
        this.category = category;
        this.date = date;
        this.length = length;
    }
}
