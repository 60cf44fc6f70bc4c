/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.fenleno.car.mp3carplayer.domain.exception;

public class UpdateFailedException extends Exception {
    public UpdateFailedException(String message) {
        super(message);
    }
}
