/*
 * Immutable value holding a token with its creation and expiration times.
 */
package app.fcm;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenState {
    public abstract String token();

    public abstract long creationTime();

    public abstract long expirationTime();
}
