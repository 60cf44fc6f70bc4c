/*
 * Holds a route snapshot: lists of items, stops and legs, an index into items, and two row
 * numbers. selectedGroup and lastLegName read from these lists and return a null or a default
 * instead of failing. toString joins every field behind decoded labels.
 */
package routes;

import strings.StringDecoder;
import app.crypto.StringTable;

import java.util.List;

public final class Route {
    public final List<FolderRef> legs;
    public final List<BrowserItem> stops;
    public final List<DiskTab> items;
    public boolean enabled;
    public final int index; // selected index within items
    public final int currentRow;
    /**
     * Set to -1 by the five-argument constructor.
     */
    public final int selectedRow;

    public Route(List<DiskTab> items, List<BrowserItem> stops, List<FolderRef> legs, int index, int currentRow, int selectedRow) {
        // Lists are stored by reference, so later changes by the caller show through.
        this.items = items;
        this.stops = stops;
        this.legs = legs;
        this.index = index;
        this.currentRow = currentRow;
        this.selectedRow = selectedRow;
    }

    /**
     * Same as the six-argument form with selectedRow set to -1. The lists are kept as given, not copied.
     */
    public Route(List<DiskTab> items, List<BrowserItem> stops, List<FolderRef> legs, int index, int currentRow) {
        this.items = items;
        this.stops = stops;
        this.legs = legs;
        this.index = index;
        this.currentRow = currentRow;
        this.selectedRow = -1;
    }

    public DiskTab selectedGroup() {
        // Returns null rather than throwing when items is null or the index falls outside it; for
        // example, index 3 on a three-element list gives null.
        return items == null || index < 0 || items.size() <= index ? null : items.get(index);
    }

    /**
     * Returns the path of the last leg, or a fixed decoded string when legs is null or empty.
     */
    public String lastLegName() {
        if (legs != null && !legs.isEmpty())
            return legs.get(legs.size() - 1).path;

        return StringDecoder.decode(-47957604772526L, StringTable.table);
    }

    @Override
    public String toString() {
        // The table is read once and reused for every label decode below.
        final String[] table = StringTable.table;
        return StringDecoder.decode(-47961899739822L, table) + items +
                StringDecoder.decode(-48090748758702L, table) + stops +
                StringDecoder.decode(-48155173268142L, table) + legs +
                "'" + StringDecoder.decode(-48223892744878L, table) + index +
                StringDecoder.decode(-48292612221614L, table) + currentRow +
                StringDecoder.decode(-48361331698350L, table) + enabled +
                StringDecoder.decode(-48473000848046L, table) + selectedRow +
                '}';
    }

}
