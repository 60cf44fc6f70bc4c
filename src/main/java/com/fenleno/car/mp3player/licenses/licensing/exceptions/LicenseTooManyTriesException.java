/*
 * LicenseException subclass that carries neither a message nor a cause.
 */
package com.fenleno.car.mp3player.licenses.licensing.exceptions;

public class LicenseTooManyTriesException extends LicenseException {}
