package app.version;

import android.content.Context;

import inject.ComponentSpec;
import inject.InstanceFactory;
import inject.Requirement;

public final class LibraryVersionComponents {

    /** Creates a component that provides a library version with a fixed version string. */
    public static ComponentSpec<?> createLibraryVersion(String name, String version) {
        // Built eagerly, so a null name or version fails when the component is declared, not when
        // resolved.
        LibraryVersion publisher = new LibraryVersion(name, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionValue.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(publisher);
        return builder.build();
    }

    /** Creates a component whose library version is read from the context. */
    public static ComponentSpec<?> createContextualVersion(
            String libraryName, VersionNameProvider<Context> versionSource) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionValue.class);
        builder.type = 1;
        // Declares the Context that ContextLibraryVersionFactory later fetches from the container.
        builder.add(Requirement.required(Context.class));
        builder.factory = new ContextLibraryVersionFactory(libraryName, versionSource);
        return builder.build();
    }

    /** Supplies a version name from a context. */
    public interface VersionNameProvider<T> {
        /**
         * Takes a Context whatever T is.
         */
        String getVersionName(Context context);
    }
}
