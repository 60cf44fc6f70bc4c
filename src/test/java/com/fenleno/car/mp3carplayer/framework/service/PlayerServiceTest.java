package com.fenleno.car.mp3carplayer.framework.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The service as the app starts it: onCreate takes the controller from the app's component, builds the player
 * into it and opens the media session; binding hands the service to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void startBuildsThePlayerIntoTheAppsControllerAndBindingHandsItOn() {
        System.setProperty("mp3carplayer.covers.url", "http://localhost:8081/");
        System.setProperty("mp3carplayer.discogs.url", "http://localhost:8082/");
        try {
            PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
            assertNotNull(service.playbackController.player);
            assertTrue(service.playbackController.initialized);
            assertTrue(service.playbackController.mediaSession.isActive());
            assertSame(service, ((PlayerService.LocalBinder) service.onBind(new Intent())).getService());
        } finally {
            System.clearProperty("mp3carplayer.covers.url");
            System.clearProperty("mp3carplayer.discogs.url");
        }
    }
}
