/*
 * A single instanceof check for MediaDrmResetException; a null throwable gives false.
 */
package drm.events;

import android.media.MediaDrmResetException;

public final class MediaDrmResetExceptions {
    public static boolean isMediaDrmResetException(Throwable throwable) {
        return throwable instanceof MediaDrmResetException;
    }
}
