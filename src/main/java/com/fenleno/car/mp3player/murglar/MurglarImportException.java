/*
 * Checked exception that declares no fields or constructors of its own.
 */
package com.fenleno.car.mp3player.murglar;

public class MurglarImportException extends Exception {

}
