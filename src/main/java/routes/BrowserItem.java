/*
 * An immutable listing row that is built only through ofFile and ofFolder, which fix the folder
 * flag.
 */
package routes;

/**
 * One row of the folder listing: a file or a folder. marked is the row's liked (file) or saved
 * (folder) flag.
 */
public final class BrowserItem {
    public final String name;
    public final String path;
    public final boolean folder;
    public final boolean marked;
    /**
     * Whether the row holds the playing item; ItemsBuilder.getStops always passes false.
     */
    public final boolean containsCurrent;

    /**
     * Private, so that folder is always set by whichever factory is chosen and never passed in.
     */
    private BrowserItem(String name, String path, boolean folder, boolean marked, boolean containsCurrent) {
        this.name = name;
        this.path = path;
        this.folder = folder;
        this.marked = marked;
        this.containsCurrent = containsCurrent;
    }

    public static BrowserItem ofFile(String name, String path, boolean marked, boolean containsCurrent) {
        return new BrowserItem(name, path, false, marked, containsCurrent);
    }

    public static BrowserItem ofFolder(String name, String path, boolean marked, boolean containsCurrent) {
        return new BrowserItem(name, path, true, marked, containsCurrent);
    }
}
