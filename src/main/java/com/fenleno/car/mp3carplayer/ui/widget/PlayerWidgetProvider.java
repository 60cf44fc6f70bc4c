/*
 * Builds the player home-screen widget. Each update rebuilds the layout for every placed instance
 * of this provider. It binds the previous, play, pause and next buttons to media-button
 * broadcasts, and the artwork view to opening MainActivity. The enable and disable hooks do
 * nothing.
 */
package com.fenleno.car.mp3carplayer.ui.widget;

import strings.StringDecoder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.media.session.MediaButtonReceiver;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.crypto.StringTable;

public class PlayerWidgetProvider extends AppWidgetProvider {
    public static final Logger logger = LoggerFactory.getLogger(PlayerWidgetProvider.class);

    @Override
    public final void onUpdate(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager,
                               @NonNull int[] appWidgetIds) {
        logger.info(StringDecoder.decode(-101730595318446L, StringTable.data));

        // Ignores the appWidgetIds passed in and asks the manager for all ids of this provider, so
        // every instance is refreshed even when only some were requested.
        for (int widgetId : AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, PlayerWidgetProvider.class))) {

            AppWidgetManager appWidgetManagerInstance = AppWidgetManager.getInstance(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.svc_comp_widget_player);

            // MediaButtonReceiver wraps each playback action as a media key event, so a tap
            // reaches the active media session.
            remoteViews.setOnClickPendingIntent(R.id.prev, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
            remoteViews.setOnClickPendingIntent(R.id.play, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY));
            remoteViews.setOnClickPendingIntent(R.id.pause, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE));
            remoteViews.setOnClickPendingIntent(R.id.next, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));

            Intent openIntent = new Intent(context, MainActivity.class);
            // Request code 0 and the same intent give all instances one shared PendingIntent, and
            // FLAG_IMMUTABLE keeps receivers from altering it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.track_artist_logo, pendingIntent);

            // Each instance gets a fresh RemoteViews, which replaces whatever the widget showed
            // before.
            appWidgetManagerInstance.updateAppWidget(widgetId, remoteViews);
        }
    }

    @Override
    public final void onEnabled(@NonNull Context context) {

    }

    @Override
    public final void onDisabled(@NonNull Context context) {

    }
}
