/*
 * Plays a tagged track through TrackChangeTest.playTaggedTrack and inspects the overlay window
 * that the track change shows. The test enables the overlay preference, grants overlay permission
 * and marks the app as not in the foreground. It then checks through Robolectric's window manager
 * shadow that exactly the overlay's own view was added as TYPE_APPLICATION_OVERLAY and is visible.
 * Main-looper time is advanced in two steps to show that the view is still visible at 2000 ms and
 * gone at 3000 ms.
 */
package app.player.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import strings.StringDecoder;

/**
 * With the song-change overlay on (hidden key) and the app hidden, a new track shows the overlay window over other
 * apps for the configured time (the default, 3000 ms, counted from the track change), then hides it. The line of
 * title and artist is laid out by a hidden format, so its text is not checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SongChangeOverlayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    @Test
    public void aNewTrackShowsTheOverlayForTheConfiguredTime() throws Exception {
        // The key comes from StringDecoder over StringTable.table. commit writes synchronously, so
        // the value is stored before the service runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(StringDecoder.decode(-71146133203630L, StringTable.table), true).commit();
        // Grants permission to draw over other apps through Robolectric's settings shadow.
        ShadowSettings.setCanDrawOverlays(true);
        // The main window is stopped, as MainViewModel.onStop leaves the flag.
        ((PlayerApplication) RuntimeEnvironment.getApplication()).appComponent.playerSettings().foreground = false;

        // Returns once overlayWindow.shown holds, so the timing below starts close to the show.
        PlayerService service = TrackChangeTest.playTaggedTrack(folder, "Song", "Singer", s -> s.overlayWindow.shown);
        OverlayWindow overlay = service.overlayWindow;
        // The shadow keeps every view added through this window manager, so the count proves
        // exactly one window was added.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(overlay.windowManager)).getViews();
        assertEquals(1, views.size());
        View shown = views.get(0);
        assertEquals(overlay.view, shown);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) shown.getLayoutParams()).type);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // 2000 ms and then 1000 ms more bracket the 3000 ms default: the view is visible at 2 s
        // and gone at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, shown.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, shown.getVisibility());
    }
}
