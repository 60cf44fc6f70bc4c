/*
 * Provides two static pass-throughs: one records styleable attribute data on a CoordinatorLayout,
 * and the other puts a PlayerService in the foreground as a media playback service.
 */
package app.util;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

public final class LayoutServiceHelper {

    public static void saveStyleableAttributes(
            CoordinatorLayout layout,
            Context context,
            int[] styleable,
            AttributeSet attrs,
            TypedArray a) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, a, 2130968935, 0);
    }

    /**
     * NOTIFICATION_ID is the one any later update or cancel of this notification must reuse.
     */
    public static void startForegroundNotification(PlayerService service, Notification notification) {
        // The startForeground overload that takes a service type exists from API 29, and the media
        // playback type must be declared for this service in the manifest.
        service.startForeground(PlayerService.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
