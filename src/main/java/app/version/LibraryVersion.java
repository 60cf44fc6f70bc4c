/*
 * Two instances are equal when the name and version strings match, and the comparison is against
 * any LibraryVersionValue, not only this class. The constructor rejects a null name or version
 * with a NullPointerException, which lets equals, hashCode and toString dereference both fields
 * without checks.
 */
package app.version;

import app.util.TextConcat;

/** Immutable pair of a library name and its version. */
public final class LibraryVersion extends LibraryVersionValue {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersionValue) {
            LibraryVersionValue other = (LibraryVersionValue) o;
            return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is multiplied by 1000003 before the version hash is XORed in, so equal
        // hashes h do not cancel: the result is ((h^1000003)*1000003)^h rather than 0.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return TextConcat.concat(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
                version,
                "}");
    }
}
