package app.installations;

/**
 * Stand-in for the Firebase Installations store (not served here): only the registration states.
 */
public final class InstallationStore {
    public enum Status {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }

    private InstallationStore() {
    }
}
