package drm.events;

import android.media.MediaDrm;

import v2.AudioMath;

public final class MediaDrmExceptions {
    public static boolean isMediaDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Precondition: isMediaDrmStateException is true, or the cast throws ClassCastException; null
     * throws NullPointerException.
     */
    public static int getDrmStateErrorCode(Throwable throwable) {
        return AudioMath.toDrmErrorCode(AudioMath.parseDiagnosticsErrorCode(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
