/*
 * Checks, under Robolectric with the app theme, that the numbered layout, string, drawable,
 * colour, dimension, font and style ids the player panels use still resolve to what the code
 * expects. inflate turns a layout id into a detached view tree, and find asserts that a view with
 * a given id exists and has the expected class before casting it, so each test is a chain of find
 * calls over one inflated tree. The tests share no state beyond the themed context, and a failing
 * lookup names the offending id in its message.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenleno.car.mp3carplayer.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player panels inflate their layouts, and look up strings, icons and colours, by the numbers
 * the code holds; each number must still name a resource with the views that code finds.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerResourcesTest {
    /**
     * Layouts resolve theme attributes against this context, so they inflate with the app's theme
     * rather than the bare application's.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        // With a null parent the root is attached to nothing and its layout params are not
        // applied; the tree is only searched, never shown.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Fails with the id in the message when the view is absent, and with the expected class name
     * when it has another type, so the cast after both checks never throws.
     */
    private static <T> T find(View root, int id, Class<T> type) {
        View view = root.findViewById(id);
        assertNotNull("missing view " + id, view);
        assertTrue(type.getSimpleName() + " expected for " + id, type.isInstance(view));
        return type.cast(view);
    }

    @Test
    public void nowPlayingPanelsHaveTheirViews() {
        // PlayerFragment and PlayerDetailsFragment (normal and compact/car layouts).
        for (int layout : new int[]{2131558576, 2131558577}) {
            View root = inflate(layout);
            find(root, R.id.player_view, PlayerControlView.class);
            find(root, R.id.exo_progress, DefaultTimeBar.class);
            // Every text slot must be a TextSwitcher, so a layout that swaps one for a plain
            // TextView fails here.
            for (int id : new int[]{R.id.title, R.id.artist, R.id.album, R.id.duration, R.id.meta}) {
                find(root, id, TextSwitcher.class);
            }
            find(root, R.id.duration_text, TextView.class);
            find(root, R.id.primary, ImageButton.class);
            find(root, R.id.secondary, ImageButton.class);
        }
        // Ties the two numbers used above to the named layouts, so a generated id table that moves
        // them fails here instead of silently inflating another layout.
        assertEquals(2131558576, R.layout.fragment_player);
        assertEquals(2131558577, R.layout.fragment_car_mode);
        // PlaylistPanelFragment (playlist) and PlayerControlsFragment (narrow window).
        for (int layout : new int[]{2131558578, 2131558579}) {
            // Both layouts must carry the same ids for the control view, list, buttons and
            // empty-list text.
            View root = inflate(layout);
            find(root, R.id.player_control, PlayerControlView.class);
            find(root, R.id.exo_progress, DefaultTimeBar.class);
            find(root, R.id.list, RecyclerView.class);
            find(root, R.id.button_storage, ImageButton.class);
            find(root, R.id.button_toggle, ImageButton.class);
            find(root, R.id.list_empty, TextView.class);
        }
        // The narrow layout uses its own text_ ids for the text slots but shares the exo_progress
        // bar id.
        View narrow = inflate(2131558580);
        for (int id : new int[]{R.id.text_title, R.id.text_artist, R.id.text_album, R.id.text_time}) {
            find(narrow, id, TextSwitcher.class);
        }
        find(narrow, R.id.button_mode, ImageButton.class);
        find(narrow, R.id.exo_progress, DefaultTimeBar.class);
    }

    @Test
    public void controlsBarPopupAndPurchaseDialogHaveTheirViews() {
        // Checks four adjacent ids, 2131558498 through 2131558501 inclusive, with the same seven
        // buttons each; the loop relies on those ids staying consecutive.
        for (int layout = 2131558498; layout <= 2131558501; layout++) {
            View root = inflate(layout);
            for (int id : new int[]{R.id.settings, R.id.navicon_0, R.id.navicon_1, R.id.navicon_2, R.id.navicon_3,
                    R.id.navicon_4, R.id.play_mode}) {
                find(root, id, ImageButton.class);
            }
        }
        RecyclerView popup = find(inflate(2131558482), R.id.storagesList, RecyclerView.class);
        // The panels set only an adapter on the popup list; the layout must bring the manager.
        assertNotNull(popup.getLayoutManager());
        // Only the type of each field is checked, never its text; file_size must be a Button.
        View dialog = inflate(2131558476);
        for (int id : new int[]{R.id.price, R.id.purchase_time, R.id.purchase_id, R.id.purchase_status,
                R.id.auto_renewing, R.id.product_sku}) {
            find(dialog, id, TextView.class);
        }
        find(dialog, R.id.file_size, Button.class);
    }

    @Test
    public void numberedStringsIconsAndColoursResolve() {
        // Both sides of each assertion are fixed, so these fail only when the generated R class
        // assigns other numbers.
        assertEquals(R.string.mode_repeat_all, 2132017665);
        assertEquals(R.string.mode_repeat_off, 2132017666);
        assertEquals(R.string.mode_repeat_once, 2132017667);
        assertEquals(R.drawable.ic_repeat, 2131230908);
        assertEquals(R.drawable.ic_repeat_one, 2131230909);
        assertEquals(R.drawable.ic_repeat_off, 2131231031);
        // The position lines take the index and the count.
        assertEquals("Track 3 of 12", context.getString(2132017670, 3, 12));
        assertEquals("3/12", context.getString(2132017671, 3, 12));
        // For these strings only non-emptiness is checked, not the wording.
        for (int id : new int[]{2132017204, 2132017249, 2132017270, 2132017610, 2132017646, 2132017664}) {
            assertTrue(context.getString(id).length() > 0);
        }
        for (int id : new int[]{2131231004, 2131231005, 2131231011, 2131231012, 2131231039}) {
            // A missing id throws from getDrawable before the null check is reached.
            assertNotNull(context.getDrawable(id));
        }
        for (int id : new int[]{2131099760, 2131100446, 2131100459, 2131100460}) {
            // A colour that resolves to 0 fails as surely as a missing one.
            assertTrue(context.getColor(id) != 0);
        }
        // The rail padding test reuses both dimensions as its maximum and item size, so they must
        // be positive.
        assertTrue(context.getResources().getDimensionPixelSize(2131166037) > 0);
        assertTrue(context.getResources().getDimensionPixelSize(2131166038) > 0);
        // The playlist panel's typeface.
        assertNotNull(androidx.core.content.res.ResourcesCompat.getFont(context, 2131296256));
        // getResourceEntryName returns the bare name without package or type, confirming each
        // style id still points at the named style.
        assertEquals("PurchaseDialogTheme", context.getResources().getResourceEntryName(2132082691));
        assertEquals("PopupAnimation", context.getResources().getResourceEntryName(2132083921));
    }
}
