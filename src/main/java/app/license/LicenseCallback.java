package app.license;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;

/**
 * Outcome of a verified licence reply: a device-bound full licence was stored (onLicenseChecked), a
 * trial was stored (onLicenseCancelled), or the request or the licence was refused (onLicenseError).
 * LicenseManager and the licence listeners call the same three under their other names.
 */
public interface LicenseCallback {
    void onLicenseError(LicenseException exception);

    void onLicenseChecked();

    void onLicenseCancelled();

    default void onError(LicenseException exception) {
        onLicenseError(exception);
    }

    default void onDeviceLicenseValid() {
        onLicenseChecked();
    }

    default void onLicenseValid() {
        onLicenseCancelled();
    }
}
