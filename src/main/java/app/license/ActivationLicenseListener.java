/*
 * Connects a license request to activation. Errors go straight to the stored callback, and a
 * signed license is passed, together with the stored device id and that same callback, to the
 * static LicenseManager.verifyLicense.
 */
package app.license;

import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import app.playback4.ActivationErrorCallback;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Forwards license errors unchanged; received licenses go to LicenseManager.verifyLicense.
 */
public final class ActivationLicenseListener implements LicenseListener {
    public final LicenseManager licenseManager;
    public final String deviceId;
    public final LicenseCallback callback;

    public ActivationLicenseListener(LicenseManager licenseManager, String deviceId, ActivationErrorCallback callback) {
        this.licenseManager = licenseManager;
        this.deviceId = deviceId;
        // An ActivationErrorCallback is stored as a LicenseCallback, so the assignment requires it
        // to implement that interface.
        this.callback = callback;
    }

    @Override
    public final void onError(LicenseException exception) {
        callback.onError(exception);
    }

    @Override
    public final void onLicense(SignedLicense license) {
        // deviceId is the value compared against the license's device id hash.
        LicenseManager.verifyLicense(licenseManager, license, deviceId, callback);
    }
}
