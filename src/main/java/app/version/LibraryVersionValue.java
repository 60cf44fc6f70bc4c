/*
 * Abstract name and version pair; LibraryVersion implements it and LibraryInfoProvider joins
 * instances as name/version.
 */
package app.version;


public abstract class LibraryVersionValue {
    public abstract String getLibraryName();
    public abstract String getVersion();

}
