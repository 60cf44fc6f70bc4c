package inject;

import java.util.Set;

/**
 * Stand-in for the Firebase components platform's container (not served here): what a component factory asks for.
 */
public interface Container {
    <T> T get(Class<T> type);

    Set getAll(Key key);
}
