/*
 * Receives the outcome of a license request: a signed license on success, or a license exception.
 */
package app.licensing;

import app.license2.SignedLicense;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

public interface LicenseListener {
    void onLicense(SignedLicense license);

    void onError(LicenseException error);
}
