package app.version;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Firebase components platform's global library-version registry (not served here): the versions
 * registered at runtime, guarded by the set itself.
 */
public final class VersionRegistry {
    /**
     * Starts as null and nothing here sets it, whereas the platform's registrar creates its single
     * instance on the first request.
     */
    public static volatile VersionRegistry instance;

    public final Set<LibraryVersionValue> versions = new HashSet<>();
}
