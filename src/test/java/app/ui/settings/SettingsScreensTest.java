/*
 * Opens each settings fragment in a bare AppCompatActivity under Robolectric and checks that the
 * work its listeners start actually takes effect. Most tests write a decoded preference key
 * straight into the default SharedPreferences and rely on the fragment's change listener running
 * during commit, then look at toasts, broadcasts, the activity's state, the cover cache or
 * PlayerSettings. Tests that need the player service get one from PlayerScreenTest.bindService
 * over a fresh ScriptedDatabase, while the LocalServers rule keeps network cover lookups on this
 * machine. Every test builds its own activity and fragment, so none depends on another's state.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;
import androidx.appcompat.widget.Toolbar;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import app.crypto.StringTable;
import app.dao.ScriptedDatabase;
import app.media.GalleryItem;
import app.player2.PlayerSettings;
import app.visualizer.PlayerScreenTest;
import app.media2.AudioMetadataReaderTest;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3carplayer.media_picker.ImagePickerActivity;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.LastFmFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.PlaybackPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.view.MultiClickPreference;
import com.fenleno.car.mp3carplayer.ui.preferences.view.ScaleSeekBarPreference;

import com.google.android.exoplayer2.MediaItem;

import image.BitmapStore;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.fenleno.car.mp3carplayer.framework.service.TrackChangeTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import strings.StringDecoder;

/**
 * The settings screens in an AppCompat host: each opens under its titled toolbar, and each job that its own
 * listeners run (where hidden keys let a test reach them) takes effect; the version row's seven taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The cover clients' addresses are hidden text: these settings point them at this machine. */
    @Rule
    public TrackChangeTest.LocalServers servers = new TrackChangeTest.LocalServers();

    /** The root and each sub-screen it lists build their preference screens (the playlist one holds none) with what they take from the app's component. */
    @Test
    public void rootAndEachSubScreenOpen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment root = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, root).commitNow();
        PreferenceScreen list = root.getPreferenceScreen();
        int opened = 0;
        for (int i = 0; i < list.getPreferenceCount(); i++) {
            // Rows without a fragment name only act on click and have no screen to open; the
            // profiles row is left out of this check.
            String name = list.getPreference(i).getFragment();
            if (name == null || name.equals(ProfilesFragment.class.getName())) {
                continue;
            }
            // The activity's FragmentFactory builds the screen from its class name through its
            // no-argument constructor, the same route the row itself would take.
            ToolbarFragment screen = (ToolbarFragment) activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), name);
            // replace removes the previous screen, so only one is attached at a time and the
            // toolbar lookup below finds this screen's own toolbar.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
            Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
            assertEquals(list.getPreference(i).getTitle().toString(), toolbar.getTitle().toString());
            assertNotNull(screen.getPreferenceScreen());
            opened++;
        }
        // Six screens are expected: adding or removing a row that names a fragment changes this
        // count and fails the test until the number is updated.
        assertEquals(6, opened);
    }

    /**
     * The playback screen's switch for the audio-effect session reaches the running service: on announces the
     * player's session, off closes it. Both keys are hidden text; the test writes them under the stand-in's text.
     */
    @Test
    public void audioSessionSwitchReachesTheRunningService() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlaybackPreferenceFragment screen = new PlaybackPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        PlayerService service = PlayerScreenTest.bindService(new ScriptedDatabase());
        // Calls the screen's service connection directly with the service's binder, as a completed
        // bind would, so the fragment holds the running service before any preference changes.
        screen.serviceController.connector.connection.onServiceConnected(
                new ComponentName(activity, PlayerService.class), service.onBind(new Intent()));
        // Four decoded strings: two preference keys written below, and the actions of the open and
        // close broadcasts the listener is expected to send.
        String enabled = StringDecoder.decode(-72756745939630L, StringTable.strings);
        String changed = StringDecoder.decode(-91491393284782L, StringTable.strings);
        String open = StringDecoder.decode(-52647709059758L, StringTable.strings);
        String close = StringDecoder.decode(-53313428990638L, StringTable.strings);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // Each commit changes both keys, and the second flips them back, so the listener sees
        // exactly two changes and two broadcasts are expected, open then close.
        prefs.edit().putBoolean(enabled, true).putBoolean(changed, true).commit();
        prefs.edit().putBoolean(enabled, false).putBoolean(changed, false).commit();

        // The application's shadow records every broadcast sent through it, in the order sent.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals(open, sent.get(0).getAction());
        assertEquals(close, sent.get(1).getAction());
        int session = service.playbackController.getAudioSessionId();
        // The open broadcast carries the player's audio session id under a decoded extra name; the
        // default of -1 makes a missing extra fail unless the session itself were -1.
        assertEquals(session, sent.get(0).getIntExtra(StringDecoder.decode(-52883932261038L, StringTable.strings), -1));
    }

    /** Turning library optimization on (a hidden key) rescans the disks and names each one it works on. */
    @Test
    public void optimizationOnRescansTheDisks() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OptimizationPreferenceFragment screen = new OptimizationPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(StringDecoder.decode(-91422673808046L, StringTable.strings), true).commit();
        // The start toast is already shown when commit returns, before the scan's own toasts
        // arrive.
        assertEquals(activity.getString(R.string.opt_start), ShadowToast.getTextOfLatestToast());

        String internal = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The scan reports from another thread by posting to the main looper; this idles it every
        // 50 ms for up to 100 rounds, about 5 seconds, until the latest toast names the internal
        // storage path.
        for (int i = 0; i < 100 && !internal.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(internal, ShadowToast.getTextOfLatestToast());
    }

    /** A change to one of the look-and-feel keys (hidden text) rebuilds the window so that it applies everywhere. */
    @Test
    public void lookAndFeelChangeRecreatesTheWindow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LookAndFeelPreferenceFragment screen = new LookAndFeelPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(StringDecoder.decode(-90692529367726L, StringTable.strings), "1").commit();
        // The check follows an idle of the main looper, so it also passes if the listener posts
        // the rebuild rather than running it during commit.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isDestroyed());
    }

    /** A Last.fm setting's change (hidden keys) reloads the covers of queued tracks that finished loading without one. */
    @Test
    public void lastFmChangeReloadsCoverlessTracks() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayerService service = PlayerScreenTest.bindService(new ScriptedDatabase());
        LastFmFragment screen = new LastFmFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        File track = AudioMetadataReaderTest.writeMp3(new File(activity.getCacheDir(), "a.mp3"), 10);
        service.playbackController.player.setMediaItem(
                new MediaItem.Builder().setMediaId(track.getPath()).setUri(Uri.fromFile(track)).build());
        // Idling lets the player's media change reach the queue store, which then starts a cover
        // load for the new item.
        shadowOf(Looper.getMainLooper()).idle();
        // The queue store's cache holds one entry per loading item; its only value here is that
        // item's load, a Disposable that is disposed once the load is over.
        HashMap<?, ?> loads = screen.playbackController.queueStore.cache;
        Object first = loads.values().iterator().next();
        // Waits up to 200 rounds of 50 ms, about 10 seconds, for the first load to end before the
        // setting changes.
        for (int i = 0; i < 200 && !((Disposable) first).isDisposed(); i++) {
            Thread.sleep(50);
        }
        assertTrue(((Disposable) first).isDisposed());

        // Both decoded keys go in one commit; assertNotSame below compares identity, so any newly
        // started load for the item passes, whatever its content.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(StringDecoder.decode(-70282844777134L, StringTable.strings), true)
                .putBoolean(StringDecoder.decode(-90104118848174L, StringTable.strings), true).commit();

        assertNotSame(first, loads.values().iterator().next());
    }

    /** The look-and-feel screen's picker launcher opens the image picker; the image picked there becomes the background. */
    @Test
    public void backgroundPickedInTheImagePickerIsStored() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LookAndFeelPreferenceFragment screen = new LookAndFeelPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        File picture = new File(activity.getCacheDir(), "sky.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 by 3 picture whose size is checked again once it is stored as the background.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        screen.restoreLauncher.launch("Background");
        // The shadow records the launcher's intent instead of starting the picker, so the test
        // builds the picker itself from that same intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        // get() blocks until the picker's own image load ends, so the list the test submits below
        // is not overwritten by that load.
        picker.imageLoader.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.imageAdapter.submit(Collections.singletonList(new GalleryItem(Uri.fromFile(picture))));
        picker.imageAdapter.setSelected(0);
        // Leaving the picker sets its result for the selected item; receiveResult hands that code
        // and intent to the launcher's callback in the settings window.
        picker.onBackPressed();
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Reading the stored file back at 4 by 3 shows it is the picked picture at its own size.
        Bitmap stored = BitmapFactory.decodeFile(BitmapStore.file(activity).getPath());
        assertEquals(4, stored.getWidth());
        assertEquals(3, stored.getHeight());
    }

    /** The look-and-feel screen's sliders set, within their range, the scales the main window applies. */
    @Test
    public void scaleSlidersSetWhatTheMainWindowScalesBy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LookAndFeelPreferenceFragment screen = new LookAndFeelPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        PlayerSettings settings = ((PlayerApplication) activity.getApplication()).appComponent.playerSettings();
        // The font scale starts at 1 before any slider moves.
        assertEquals(1f, settings.getFontScale(), 0.001f);

        ((ScaleSeekBarPreference) screen.findPreference("font_scale")).setValue(120, true);
        ((ScaleSeekBarPreference) screen.findPreference("display_scale")).setValue(500, true);

        // The font slider's 120 becomes 1.2 by a division by 100; the display slider's 500 would
        // give 5.0 but ends at 1.5, so the value is held within the slider's range.
        assertEquals(1.2f, settings.getFontScale(), 0.001f);
        assertEquals(1.5f, settings.getDisplayScale(), 0.001f);
    }

    /** The Last.fm screen's replace switch is what the cover reload reads to look up tracks that already have a cover. */
    @Test
    public void replaceSwitchSetsWhatTheCoverReloadReads() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LastFmFragment screen = new LastFmFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        PlayerSettings settings = ((PlayerApplication) activity.getApplication()).appComponent.playerSettings();

        ((SwitchPreferenceCompat) screen.findPreference("refresh_covers")).performClick();

        // One click turns the switch on from its default, and shouldRefresh then reports true, so
        // the switch and PlayerSettings read the same stored value.
        assertTrue(settings.shouldRefresh());
    }

    @Test
    public void versionRowRunsItsMultiClickListenerOnTheSeventhQuickTap() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiClickPreference row = new MultiClickPreference(activity);
        AtomicInteger taps = new AtomicInteger();
        AtomicInteger multi = new AtomicInteger();
        // The listeners are set straight on the row's fields; the plain one counts every tap, the
        // other counts multi-tap triggers.
        row.clickListener = v -> taps.incrementAndGet();
        row.multiClickListener = v -> multi.incrementAndGet();
        View rowView = new FrameLayout(activity);
        // Binding through a test view holder hooks the row's click handling onto rowView, so
        // performClick on that view reaches the row.
        row.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(rowView));

        // Six quick taps stay below the count of seven, so the multi-click listener must not have
        // run yet.
        for (int i = 0; i < 6; i++) {
            rowView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, multi.get());
        // The seventh tap inside the window runs the multi-click listener once; every tap still
        // reached the plain listener, and the row's count is back to 0 for the next series.
        rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, multi.get());
        assertEquals(7, taps.get());
        assertEquals(0, row.clickCount);

        // Taps more than a second apart start a new count.
        for (int i = 0; i < 7; i++) {
            // Moves Robolectric's clock 1.5 seconds past the current uptime before each tap,
            // beyond the one-second window, so every tap restarts the count and seven of them
            // never trigger again.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1500);
            rowView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, multi.get());
    }
}
