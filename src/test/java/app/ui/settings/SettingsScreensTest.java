package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.preferences.PlaylistPreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A settings screen opened in an AppCompat host: its preferences under a toolbar with its title. */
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
}
