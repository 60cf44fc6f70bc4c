package app.playback4;

import app.license.LicenseRefreshCallback2;

/**
 * Keeps a reference to its owner view model and declares no methods of its own.
 */
public final class LicenseRefreshListener implements LicenseRefreshCallback2 {

    public final LicenseViewModel owner;

    public LicenseRefreshListener(LicenseViewModel owner) {
        this.owner = owner;
    }

}
