/*
 * LicenseException subclass that may carry nothing, a message, or a message with a cause. It
 * offers no constructor for a cause alone.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseMalformedException extends LicenseException {
    public LicenseMalformedException() {
        super();
    }

    public LicenseMalformedException(String message) {
        super(message);
    }

    public LicenseMalformedException(String message, Throwable cause) {
        super(message, cause);
    }
}
