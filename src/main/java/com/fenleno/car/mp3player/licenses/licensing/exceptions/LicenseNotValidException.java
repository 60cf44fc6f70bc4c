/*
 * LicenseException subclass built either bare or with a message; its constructors accept no cause.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseNotValidException extends LicenseException {
    public LicenseNotValidException() {
        super();
    }

    public LicenseNotValidException(String message) {
        super(message);
    }
}
