/*
 * Holds one queue row as a mutable id and path, both set directly.
 */
package app.dao;

public final class QueueItem {

    public long id;

    public String path;

    public QueueItem() {}

    public QueueItem(int ignored) {}
}
