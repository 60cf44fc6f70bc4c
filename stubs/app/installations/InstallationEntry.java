package app.installations;

/**
 * Stand-in for a Firebase Installations entry (not served here): the installation id, its auth
 * token with creation time and lifetime in seconds, and its registration state.
 */
public final class InstallationEntry {
    public final String id;
    public final String token;
    public final long tokenCreationTime;
    public final long tokenExpiresIn;
    public final InstallationStore.Status status;

    public InstallationEntry(String id, String token, long tokenCreationTime, long tokenExpiresIn, InstallationStore.Status status) {
        this.id = id;
        this.token = token;
        this.tokenCreationTime = tokenCreationTime;
        this.tokenExpiresIn = tokenExpiresIn;
        this.status = status;
    }

    public InstallationStore.Status getRegistrationStatus() {
        return status;
    }
}
