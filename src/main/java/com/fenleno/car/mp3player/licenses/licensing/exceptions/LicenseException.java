/*
 * Abstract base for licensing failures, so callers can catch them as one type. Its four
 * constructors pass the message and cause straight to Exception.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public abstract class LicenseException extends Exception {
    public LicenseException() {
        super();
    }

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(Throwable cause) {
        super(cause);
    }

    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
