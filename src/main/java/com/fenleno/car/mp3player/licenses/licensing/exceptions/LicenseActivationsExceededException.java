/*
 * Marker LicenseException subclass with only the default constructor, so it carries no message.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseActivationsExceededException extends LicenseException {}
