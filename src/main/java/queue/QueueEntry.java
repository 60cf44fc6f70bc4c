/*
 * A plain mutable record for one queue entry, with public fields and no behaviour; start and end
 * are longs here, while DisplayItem.Bounds keeps ints.
 */
package queue;

import android.graphics.Bitmap;

/**
 * One row of the player's queue; mediaId is the file path the item plays.
 */
public final class QueueEntry {
    public String id;
    public long number;
    public String title;
    public String artist;
    public String album;
    public String genre;
    public long start;
    public long end;
    public Bitmap cover;
    public Bitmap thumbnail;
    public String mediaId;
}
