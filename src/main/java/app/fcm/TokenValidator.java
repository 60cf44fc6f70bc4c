package app.fcm;

import android.text.TextUtils;

import app.installations.InstallationEntry;


import java.time.Clock;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Token Validator
 */
public final class TokenValidator {

    /**
     * 3600 seconds, the margin before expiry within which a token already counts as expiring.
     */
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1L);

    /**
     * Whole-string match: "A" followed by exactly 38 word characters or hyphens, 39 characters in
     * total.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;
    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    /**
     * Checks whether the token is missing or expires within the next hour.
     *
     * @return true if the token is empty or expires within the next hour
     */
    public boolean isAuthTokenExpired(InstallationEntry state) {
        if (TextUtils.isEmpty(state.token)) {
            return true;
        }

        // The sum is compared against seconds, so creation time and expires-in must both be in
        // seconds. For example, 1000 + 3600 = 4600, and at now = 1200 the limit is 4800, so this
        // returns true.
        long expiration = state.tokenCreationTime + state.tokenExpiresIn;
        long nowSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return expiration < nowSecs + HOUR_IN_SECONDS;
    }
}
