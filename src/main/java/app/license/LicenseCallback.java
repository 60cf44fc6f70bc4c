package app.license;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Outcome of a verified licence reply: a device-bound full licence was stored (onLicenseChecked), a
 * trial was stored (onLicenseCancelled), or the request or the licence was refused (onLicenseError).
 */
public interface LicenseCallback {
    void onLicenseError(LicenseException exception);

    void onLicenseChecked();

    void onLicenseCancelled();
}
