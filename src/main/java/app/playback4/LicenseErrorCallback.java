/*
 * Maps license request outcomes onto the owning LicenseViewModel's LiveData, using the same
 * exception-to-state rules as the activation callback. On error it only updates state; the
 * activations-exceeded branch does not store any key. Both success paths first save the view
 * model's current license key through AppUtils and then post a state.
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
import utils.AppUtils;

import java.net.UnknownHostException;

public final class LicenseErrorCallback implements LicenseCallback {

    public final LicenseViewModel owner;

    public LicenseErrorCallback(LicenseViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(LicenseException e) {
        owner.loadingLiveData.postValue(false);

        if (e instanceof LicenseExpiredException) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.EXPIRED);
        } else if (e instanceof LicenseActivationsExceededException) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.ACTIVATIONS_EXCEEDED);
        } else if (e instanceof LicenseBlockedException) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.BLOCKED);
        } else if (e instanceof LicenseTooManyTriesException) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.TOO_MANY_TRIES);
        } else if (e instanceof LicenseTransportException && e.getCause() instanceof UnknownHostException) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.NO_NETWORK);
        } else {
            CrashReporter.getInstance().report(e);
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.ERROR);
        }
    }

    @Override
    public final void onDeviceLicenseValid() {
        owner.loadingLiveData.postValue(false);

        // The key is saved before the license check, so it stays saved even when EXPIRED is posted
        // below.
        AppUtils.persistLicense(owner.getLicenseKey());

        // update state
        if (owner.licenseManagerProvider.get().isLicensed()) {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.VALID);
        } else {
            owner.stateLiveData.postValue(LicenseViewModel.LicenseState.EXPIRED);
        }
    }

    @Override
    public final void onLicenseValid() {
        owner.loadingLiveData.postValue(false);

        AppUtils.persistLicense(owner.getLicenseKey());

        // This path posts CANCELLED after saving the key, without querying the license manager.
        owner.stateLiveData.postValue(LicenseViewModel.LicenseState.CANCELLED);
    }

}
