package inject;

/**
 * Stand-in for the Firebase components platform's dependency declaration (not served here).
 */
public final class Requirement {
    public final Class<?> type;

    private Requirement(Class<?> type) {
        this.type = type;
    }

    public static Requirement required(Class<?> type) {
        return new Requirement(type);
    }
}
