/*
 * LicenseException that must wrap a cause; its sole constructor takes the Throwable.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseInternalException extends LicenseException {
    public LicenseInternalException(Throwable cause) {
        super(cause);
    }
}
