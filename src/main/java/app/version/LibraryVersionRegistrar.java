/*
 * An injection factory that gathers every LibraryVersionValue the container provides. It wraps
 * them, together with the process-wide VersionRegistry, in a LibraryInfoProvider. The registry is
 * created on first use under the class lock. As an event, its invoke ignores the listener.
 */
package app.version;

import java.util.Set;

import events.EventDispatcher;
import inject.Container;
import inject.Factory;
import inject.Key;

public final class LibraryVersionRegistrar implements Factory, EventDispatcher.Event {

    /** Maps the values 1 to 5 onto 0 to 4. */
    public static long indexOf(int value) {
        switch (value) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                // throw null raises a NullPointerException, so any value outside 1 to 5, for
                // example 0 or 6, fails.
                throw null;
        }
    }

    @Override
    public void invoke(Object listener) {
        // Nothing to do for this event.
    }

    @Override
    public Object create(Container container) {
        Set versions = container.getAll(Key.of(LibraryVersionValue.class));
        // Lazily creates the shared registry.
        VersionRegistry registry = VersionRegistry.instance;
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                // Re-reading under the class lock means two threads racing past the first check
                // still create only one registry.
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry();
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new LibraryInfoProvider(versions, registry);
    }
}
