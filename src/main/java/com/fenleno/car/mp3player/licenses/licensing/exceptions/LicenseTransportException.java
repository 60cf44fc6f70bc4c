/*
 * LicenseException subclass that accepts nothing, a message, or an underlying cause. Each is
 * passed to the base constructor.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseTransportException extends LicenseException {
    public LicenseTransportException() {
        super();
    }

    public LicenseTransportException(String message) {
        super(message);
    }

    public LicenseTransportException(Throwable cause) {
        super(cause);
    }
}
