/*
 * Holds a LicenseViewModel as an ActivationResetReceiver; it declares no methods of its own.
 */
package app.playback4;

import app.license.ActivationResetReceiver;

public final class LicenseRefreshListener implements ActivationResetReceiver {

    public final LicenseViewModel owner;

    public LicenseRefreshListener(LicenseViewModel owner) {
        this.owner = owner;
    }

}
