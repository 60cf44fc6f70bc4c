package app.fcm;

import app.installations.InstallationEntry;
import app.installations.InstallationStore;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the token once a registered state with a token that is not about to
 * expire arrives; errors fail the task.
 */
public final class TokenRegistrationListener implements TokenStateListener {

    public final TaskCompletionSource<TokenState> taskSource;
    public final TokenValidator tokenValidator;

    public TokenRegistrationListener(TokenValidator tokenValidator, TaskCompletionSource<TokenState> taskSource) {
        this.tokenValidator = tokenValidator;
        this.taskSource = taskSource;
    }

    // Only a registered state whose token is present and not about to expire completes the task.
    @Override
    public boolean onStateReceived(InstallationEntry state) {
        // Requires REGISTERED status and a present token that does not expire within the next
        // hour, since isAuthTokenExpired returns true for an empty or soon-expiring token.
        if (state.getRegistrationStatus() == InstallationStore.Status.REGISTERED && !tokenValidator.isAuthTokenExpired(state)) {
            // The expires-in value fills the expirationTime slot of TokenState unchanged.
            taskSource.setResult(
                new AutoValue_TokenState(state.token, state.tokenCreationTime, state.tokenExpiresIn));
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception e) {
        // Any error fails the task and reports true, just as a completing state does.
        taskSource.setException(e);
        return true;
    }
}
