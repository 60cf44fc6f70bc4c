/*
 * Carries the license manager, device id and callback from construction to the two LicenseListener
 * callbacks. Errors and the verification call therefore both use one and the same callback.
 */
package app.license;

import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import app.playback4.LicenseErrorCallback;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Same forwarding as ActivationLicenseListener, but built from a LicenseErrorCallback.
 */
public final class DemoLicenseListener implements LicenseListener {
    public final LicenseManager licenseManager;
    public final String deviceId;
    public final LicenseCallback callback;

    public DemoLicenseListener(LicenseManager licenseManager, String deviceId, LicenseErrorCallback callback) {
        this.licenseManager = licenseManager;
        this.deviceId = deviceId;
        // The LicenseErrorCallback is held as a LicenseCallback, which the assignment requires it
        // to implement.
        this.callback = callback;
    }

    @Override
    public final void onError(LicenseException e) {
        callback.onError(e);
    }

    @Override
    public final void onLicense(SignedLicense license) {
        // deviceId is the value compared against the license's device id hash.
        LicenseManager.verifyLicense(licenseManager, license, deviceId, callback);
    }
}
