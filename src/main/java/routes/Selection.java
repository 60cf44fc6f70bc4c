/*
 * Tracks a history of display items, a position in it and the current item.
 */
package routes;

import java.util.List;

public final class Selection
{
    public List<DisplayItem> history;
    public int position;
    public DisplayItem current;

    public Selection() {
        this.position = -1;
    }

    // leaves position at 0
    public Selection(int unused) {}
}
