package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.appcompat.widget.Toolbar;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.PlaylistPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.preferences.view.MultiClickPreference;
import com.fenleno.car.mp3carplayer.ui.preferences.view.ScaleSeekBarPreference;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A settings screen opened in an AppCompat host (its preferences under a toolbar with its title), the scale
 * slider's range and the version row's seven taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static PlaylistPreferenceFragment openScreen(AppCompatActivity activity) {
        PlaylistPreferenceFragment screen = new PlaylistPreferenceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return screen;
    }

    @Test
    public void screenOpensWithItsPreferencesUnderATitledToolbar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlaylistPreferenceFragment screen = openScreen(activity);

        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.settings_playlists), toolbar.getTitle().toString());
        assertNotNull(screen.findPreference("playlist_autosave"));
    }

    @Test
    public void scaleSliderStoresValuesClampedToItsRange() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlaylistPreferenceFragment screen = openScreen(activity);
        ScaleSeekBarPreference scale = new ScaleSeekBarPreference(activity);
        scale.setKey("scale");
        screen.getPreferenceScreen().addPreference(scale);

        scale.setValue(150, true);
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(activity).getInt("scale", -1));
        scale.setValue(-5, true);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("scale", -1));
    }

    @Test
    public void versionRowRunsItsMultiClickListenerOnTheSeventhQuickTap() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiClickPreference row = new MultiClickPreference(activity);
        AtomicInteger taps = new AtomicInteger();
        AtomicInteger multi = new AtomicInteger();
        row.clickListener = v -> taps.incrementAndGet();
        row.multiClickListener = v -> multi.incrementAndGet();
        View rowView = new FrameLayout(activity);
        row.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(rowView));

        for (int i = 0; i < 6; i++) {
            rowView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, multi.get());
        rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, multi.get());
        assertEquals(7, taps.get());
        assertEquals(0, row.clickCount);

        // Taps more than a second apart start a new count.
        for (int i = 0; i < 7; i++) {
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1500);
            rowView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, multi.get());
    }
}
