/*
 * Bare LicenseException subclass; callers can distinguish it only by its type.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseDeviceNotLicensedException extends LicenseException {}
