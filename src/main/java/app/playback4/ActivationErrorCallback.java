/*
 * Turns the outcome of a license activation request into LiveData updates on the owning
 * LicenseViewModel. Every callback first posts false to the loading flag and then posts exactly
 * one LicenseState. onError maps each known license exception type to its own state, and treats a
 * transport failure caused by an unresolved host as no network. Any other error is sent to the
 * crash reporter and shown as ERROR. Only the activations-exceeded outcome writes this callback's
 * key back onto the view model.
 */
package app.playback4;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseActivationsExceededException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseBlockedException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseExpiredException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseTooManyTriesException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseTransportException;

import app.crash.CrashReporter;
import app.license.LicenseCallback;

import java.net.UnknownHostException;

public final class ActivationErrorCallback implements LicenseCallback {
    public final LicenseViewModel owner;
    public final String activationKey;

    public ActivationErrorCallback(LicenseViewModel owner, String activationKey) {
        this.owner = owner;
        this.activationKey = activationKey;
    }

    @Override
    public final void onError(LicenseException exception) {
        LicenseViewModel licenseViewModel = this.owner;
        // postValue is the thread-safe LiveData setter, so these callbacks may run off the main
        // thread.
        licenseViewModel.loadingLiveData.postValue(Boolean.FALSE);
        String license = this.activationKey;
        if (exception instanceof LicenseExpiredException) {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.EXPIRED);
        } else if (exception instanceof LicenseActivationsExceededException) {
            // This is the only branch that stores the key on the view model. Every other outcome
            // leaves the view model's activationKey as it was.
            licenseViewModel.activationKey = license;
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.ACTIVATIONS_EXCEEDED);
        } else if (exception instanceof LicenseBlockedException) {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.BLOCKED);
        } else if (exception instanceof LicenseTooManyTriesException) {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.TOO_MANY_TRIES);
        } else if (exception instanceof LicenseTransportException && exception.getCause() instanceof UnknownHostException) {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.NO_NETWORK);
        } else {
            CrashReporter.getInstance().report(exception);
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.ERROR);
        }
    }

    @Override
    public final void onDeviceLicenseValid() {
        LicenseViewModel licenseViewModel = this.owner;
        licenseViewModel.loadingLiveData.postValue(Boolean.FALSE);
        // A successful device check does not decide VALID on its own. The license manager is
        // queried again, and EXPIRED is posted if it reports unlicensed.
        if (licenseViewModel.licenseManagerProvider.get().isLicensed()) {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.VALID);
        } else {
            licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.EXPIRED);
        }
    }

    @Override
    public final void onLicenseValid() {
        LicenseViewModel licenseViewModel = this.owner;
        licenseViewModel.loadingLiveData.postValue(Boolean.FALSE);
        // This success path posts CANCELLED rather than VALID, and it does not recheck the license
        // manager.
        licenseViewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.CANCELLED);
    }
}
