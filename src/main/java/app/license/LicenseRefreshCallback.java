package app.license;

import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import app.playback4.LicenseErrorCallback;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Same forwarding as LicenseCheckCallback, but built from a LicenseErrorCallback.
 */
public final class LicenseRefreshCallback implements LicenseListener {
    public final LicenseManager owner;
    public final String productId;
    public final LicenseCallback callback;

    public LicenseRefreshCallback(LicenseManager owner, String productId, LicenseErrorCallback callback) {
        this.owner = owner;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final void onError(LicenseException e) {
        callback.onError(e);
    }

    @Override
    public final void onLicense(SignedLicense license) {
        // productId is the value compared against the license's device id hash.
        LicenseManager.verifyLicense(owner, license, productId, callback);
    }
}
