/*
 * Holds a start-to-end span over a list of points, with a mutable enabled flag.
 */
package routes;

import java.util.List;

public final class Leg {

    public final List<BrowserItem> points;
    public final int start;
    public final int end;
    public boolean enabled;

    public Leg(int start, int end, List points) {
        this.points = points;
        this.start = start;
        this.end = end;
    }
}
