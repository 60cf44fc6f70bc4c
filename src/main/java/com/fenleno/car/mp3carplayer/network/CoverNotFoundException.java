/*
 * Checked exception with a public integer error code; the no-argument form uses zero and sets no
 * message.
 */
package com.fenleno.car.mp3carplayer.network;

public class CoverNotFoundException extends Exception {

    public final int errorCode;

    public CoverNotFoundException() {
        errorCode = 0;
    }

    public CoverNotFoundException(int code) {
        super("error code " + code);
        errorCode = code;
    }
}
