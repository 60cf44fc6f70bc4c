/*
 * Positions passed are adapter positions within the strip's current list.
 */
package items;

/** Taps on the strip of a browser page (disks, saved folders or document trees). */
public interface ItemListener {
    void onOpen(int position);

    void onRemove(int position);
}
