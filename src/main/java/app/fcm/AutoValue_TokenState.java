/*
 * Package-private, so instances are made only inside app.fcm. Each accessor returns its field
 * unchanged.
 */
package app.fcm;

/**
 * The value class of TokenState (AutoValue's generated form, written out since no annotation
 * processor runs in this build).
 */
final class AutoValue_TokenState extends TokenState {
    private final String token;
    /**
     * Both times are stored as given. No unit, and no order between creation and expiration, is
     * checked here.
     */
    private final long creationTime;
    private final long expirationTime;

    AutoValue_TokenState(String token, long creationTime, long expirationTime) {
        this.token = token;
        this.creationTime = creationTime;
        this.expirationTime = expirationTime;
    }

    @Override
    public String token() {
        return token;
    }

    @Override
    public long creationTime() {
        return creationTime;
    }

    @Override
    public long expirationTime() {
        return expirationTime;
    }
}
