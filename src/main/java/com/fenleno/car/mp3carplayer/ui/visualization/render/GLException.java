package com.fenleno.car.mp3carplayer.ui.visualization.render;

/**
 * Checked exception carrying an EGL setup failure message; the renderer only builds it to hand to
 * the crash reporter and never throws it.
 */
public class GLException extends Exception
{
    /**
     * Constructs a new exception with the specified detail message.
     * The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public GLException( String message )
    {
        super( message );
    }
}
