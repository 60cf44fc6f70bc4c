/*
 * Completes a string task with the installation id once a state arrives whose status is
 * unregistered, registered or register error. It returns true to say it is done and false for
 * every other status. Errors are ignored and return false.
 */
package app.fcm;

import app.installations.InstallationEntry;
import app.installations.InstallationStore;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Reports the installation id once a registered, unregistered or failed registration state arrives.
 */
public final class TokenSyncListener implements TokenStateListener {

    public final TaskCompletionSource<String> tokenSource;

    public TokenSyncListener(TaskCompletionSource<String> tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public boolean onStateReceived(InstallationEntry state) {
        if (state.getRegistrationStatus() == InstallationStore.Status.UNREGISTERED
            || state.getRegistrationStatus() == InstallationStore.Status.REGISTERED
            || state.getRegistrationStatus() == InstallationStore.Status.REGISTER_ERROR) {
            // trySetResult leaves a task that is already complete unchanged instead of throwing.
            tokenSource.trySetResult(state.id);
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception e) {
        // Ignore errors
        return false;
    }
}
