/*
 * An immutable name and path pair; ItemsBuilder.getLegs builds a list of them running from the
 * root to the document.
 */
package routes;

/**
 * One breadcrumb step of the folder listing.
 */
public final class FolderRef {
    public final String name;
    public final String path;

    public FolderRef(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
