/*
 * LicenseException subclass with no members beyond the implicit default constructor.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseServerException extends LicenseException {}
