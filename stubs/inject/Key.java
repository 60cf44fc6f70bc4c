package inject;

/**
 * Stand-in for the Firebase components platform's component key (not served here): the type a component provides.
 */
public final class Key {
    public final Class<?> type;

    private Key(Class<?> type) {
        this.type = type;
    }

    public static Key of(Class<?> type) {
        return new Key(type);
    }
}
