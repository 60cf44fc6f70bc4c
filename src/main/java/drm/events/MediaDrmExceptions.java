/*
 * Recognises a MediaDrm.MediaDrmStateException and turns it into an error code.
 */
package drm.events;

import android.media.MediaDrm;

import com.google.android.exoplayer2.util.Util;

public final class MediaDrmExceptions {
    public static boolean isMediaDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * The throwable must be a MediaDrmStateException, or the cast fails. Its diagnostic string is
     * parsed to a platform code, which Util then maps to an error code.
     */
    public static int mediaDrmStateExceptionToErrorCode(Throwable throwable) {
        return Util.getErrorCodeForMediaDrmErrorCode(Util.getErrorCodeFromPlatformDiagnosticsInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
