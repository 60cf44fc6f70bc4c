/*
 * Two instanceof checks that tell whether a throwable is a DeniedByServerException or a
 * NotProvisionedException; a null throwable gives false.
 */
package drm.events;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

public final class DrmExceptions {
    public static boolean isDeniedByServerException(Throwable throwable) {
        return throwable instanceof DeniedByServerException;
    }

    public static boolean isNotProvisionedException(Throwable throwable) {
        return throwable instanceof NotProvisionedException;
    }
}
