/*
 * Binds the player service against a scripted database and checks what its creation leaves behind.
 * It expects a built player, an initialized controller, and an active media session whose playback
 * state offers play/pause and queue skips once items are queued. It also expects a binder that
 * returns the same service.
 */
package com.fenleno.car.mp3carplayer.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import app.dao.ScriptedDatabase;
import app.playback2.BaseQueueHandler;
import app.visualizer.PlayerScreenTest;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service as the app starts it: onCreate takes the controller from the app's component, builds the player
 * into it and opens the media session, whose connector offers a head unit play/pause and the queue's skips;
 * binding hands the service to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    @Test
    public void startBuildsThePlayerAndItsSessionIntoTheAppsControllerAndBindingHandsItOn() {
        PlayerService service = PlayerScreenTest.bindService(new ScriptedDatabase());
        assertNotNull(service.playbackController.player);
        assertTrue(service.playbackController.initialized);
        assertTrue(service.playbackController.mediaSession.isActive());
        // Two items give the queue a next item, so the session has a skip to offer.
        service.playbackController.player.setMediaItems(Arrays.asList(
                BaseQueueHandler.pathTrack("/disk/01.mp3"), BaseQueueHandler.pathTrack("/disk/02.mp3")));
        // Idling lets the session's playback state catch up with the new queue.
        shadowOf(Looper.getMainLooper()).idle();
        // Masking with these three bits checks that each is offered while allowing any other
        // actions too.
        long offered = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
        assertEquals(offered, service.playbackController.mediaSession.getController().getPlaybackState()
                .getActions() & offered);
        assertSame(service, ((PlayerService.LocalBinder) service.onBind(new Intent())).getService());
    }
}
