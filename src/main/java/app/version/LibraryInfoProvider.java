/*
 * Builds a user-agent string of name/version pairs separated by spaces. The versions supplied at
 * construction are joined once. getUserAgent appends whatever the shared registry holds at call
 * time, in each set's iteration order. For example, fixed {a/1, b/2} plus registered {c/3} gives
 * "a/1 b/2 c/3".
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryInfoProvider implements UserAgentProvider {

    public final String versionString;

    public final VersionRegistry store;

    public LibraryInfoProvider(
            Set<LibraryVersionValue> versionProviders, VersionRegistry store) {
        this.versionString = joinVersions(versionProviders);
        this.store = store;
    }

    public static String joinVersions(Set<LibraryVersionValue> versionProviders) {
        StringBuilder catString = new StringBuilder();

        Iterator<LibraryVersionValue> iterator = versionProviders.iterator();

        while (iterator.hasNext()) {
            LibraryVersionValue next = iterator.next();
            catString.append(next.getLibraryName()).append('/').append(next.getVersion());

            // The space goes only between pairs, so an empty set gives an empty string and a
            // single pair gets no trailing space.
            if (iterator.hasNext()) {
                catString.append(' ');
            }
        }
        return catString.toString();
    }

    @Override
    public final String getUserAgent() {
        Set<LibraryVersionValue> registered;
        synchronized (store.versions) {
            registered = Collections.unmodifiableSet(store.versions);
        }

        if (registered.isEmpty()) {
            return versionString;
        }

        // Appends the versions registered at runtime.
        Set<LibraryVersionValue> current;
        synchronized (store.versions) {
            current = Collections.unmodifiableSet(store.versions);
        }
        return versionString + ' ' + joinVersions(current);
    }
}
