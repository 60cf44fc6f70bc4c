package app.license;

import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import app.playback4.ActivationErrorCallback;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Forwards license errors unchanged; received licenses go to LicenseManager.verifyLicense.
 */
public final class LicenseCheckCallback implements LicenseListener {
    public final LicenseManager owner;
    public final String productId;
    public final LicenseCallback callback;

    public LicenseCheckCallback(LicenseManager owner, String productId, ActivationErrorCallback callback) {
        this.owner = owner;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final void onError(LicenseException exception) {
        callback.onError(exception);
    }

    @Override
    public final void onLicense(SignedLicense license) {
        // productId is the value compared against the license's device id hash.
        LicenseManager.verifyLicense(owner, license, productId, callback);
    }
}
