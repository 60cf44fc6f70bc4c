/*
 * An injection factory that builds a LibraryVersion on each create call. It fetches the Context
 * from the container and asks versionSource for the version name. A null name makes the
 * LibraryVersion constructor throw.
 */
package app.version;

import android.content.Context;

import inject.Container;
import inject.Factory;

public final class ContextLibraryVersionFactory implements Factory {

    public final String libraryName;

    public final LibraryVersionComponents.VersionNameProvider versionSource;

    public ContextLibraryVersionFactory(
            String libraryName, LibraryVersionComponents.VersionNameProvider versionSource) {
        this.libraryName = libraryName;
        this.versionSource = versionSource;
    }


    @Override
    public final Object create(Container container) {
        Context ctx = container.get(Context.class);
        return new LibraryVersion(libraryName, versionSource.getVersionName(ctx));
    }


}
