/*
 * LicenseException subtype with an implicit no-argument constructor and no fields.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseBlockedException extends LicenseException {}
