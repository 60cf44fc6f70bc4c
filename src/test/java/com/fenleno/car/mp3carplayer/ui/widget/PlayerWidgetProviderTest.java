/*
 * Plays the launcher: binds widget id 7 to PlayerWidgetProvider, delivers an update broadcast for
 * it, then fetches the view the provider published for that id. Each button is clicked in turn,
 * and the service start it causes is checked for its target, action and key code.
 */
package com.fenleno.car.mp3carplayer.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;


import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home widget as the launcher drives it: an update broadcast wires each button, and a tap goes as a media-button
 * broadcast through androidx's MediaButtonReceiver to PlayerService with that button's key.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerWidgetProviderTest {

    @Test
    public void updatedButtonsSendTheirMediaKeysToThePlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app, PlayerWidgetProvider.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.bindAppWidgetId(7, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        // Broadcasts wait on the paused main looper; idling runs the provider's update before
        // getViewFor is asked, which would otherwise find no view.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(7);

        // These are parallel arrays: entry i pairs a button with the key it must send, such as
        // R.id.play with KEYCODE_MEDIA_PLAY, so a new button needs an entry at the same index in
        // both.
        int[] buttons = {R.id.prev, R.id.play, R.id.pause, R.id.next};
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedService removes the oldest start from the queue, so each pass checks
            // only the start made by its own click.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(new ComponentName(app, PlayerService.class), started.getComponent());
            assertEquals(Intent.ACTION_MEDIA_BUTTON, started.getAction());
            KeyEvent key = started.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
            assertEquals(keys[i], key.getKeyCode());
        }
    }
}
