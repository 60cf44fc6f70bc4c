/*
 * Message-less LicenseException subclass, told apart from its siblings only by type.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseExpiredException extends LicenseException {}
