/*
 * Callback through which a licence check reports one outcome: a stored device licence, a stored
 * trial, or a LicenseException when the request or licence is refused.
 */
package app.license;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Outcome of a verified licence reply: a device-bound full licence was stored (onDeviceLicenseValid), a
 * trial was stored (onLicenseValid), or the request or the licence was refused (onError).
 */
public interface LicenseCallback {
    void onError(LicenseException exception);

    void onDeviceLicenseValid();

    void onLicenseValid();
}
