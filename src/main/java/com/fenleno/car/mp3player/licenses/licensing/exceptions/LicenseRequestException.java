/*
 * LicenseException subclass constructed bare or with a message, and with no cause-taking
 * constructor.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseRequestException extends LicenseException {
    public LicenseRequestException() {
        super();
    }

    public LicenseRequestException(String message) {
        super(message);
    }
}
