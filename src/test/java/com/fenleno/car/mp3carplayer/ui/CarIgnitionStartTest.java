package com.fenleno.car.mp3carplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteException;

import app.crypto.StringTable;
import strings.StringDecoder;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The car's ignition broadcast (its action is hidden text, sent here under the stand-in's text for that id) starts
 * PlayerService in the foreground, and the service shows its notification 1234 as a media-playback service before
 * it reads the stored state, where the hidden SQL stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarIgnitionStartTest {

    @Test
    public void ignitionStartsThePlayerServiceInTheForegroundBeforeTheStoredState() {
        System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        try {
            Application app = RuntimeEnvironment.getApplication();
            new CarAccBroadcastReceiver().onReceive(app,
                    new Intent(StringDecoder.decode(-83786221955758L, StringTable.TABLE)));
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(new ComponentName(app, PlayerService.class), start.getComponent());

            ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, start).create();
            assertThrows(SQLiteException.class, () -> service.startCommand(0, 1));
            assertEquals(PlayerService.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.get().getForegroundServiceType());
        } finally {
            System.clearProperty("mp3carplayer.covers.url");
            System.clearProperty("mp3carplayer.discogs.url");
        }
    }
}
