/*
 * Drives the profile popup and the browser's navigation bar and rail through their observers and
 * padding task, using views inflated from the app's layouts. The popup test wires a StorageAdapter
 * to a listener that records events, feeds ProfileListObserver a two-profile list, and lays the
 * popup out in a fixed 400 px host so the RecyclerView creates rows it can tap. The browser test
 * needs a live activity for its layouts. It checks that ModeBadgeObserver shows one badge per mode
 * and that NavigationRailPaddingTask keeps item padding between an 8 px floor and a maximum
 * dimension.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigationrail.NavigationRailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import routes.ProfileItem;
import storage.StorageAdapter;
import storage.StorageClickListener;

@RunWith(RobolectricTestRunner.class)
public class ProfilePopupAndBrowserBarTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * The profile popup as PlaylistPanelFragment builds it: the profile list posted by the view model fills
     * the shared list and the adapter; a tap on another profile picks that profile's id, a tap on
     * the one in use only closes the popup.
     */
    @Test
    public void profilePopupPicksTappedProfileAndClosesOnCurrent() {
        // This is the same layout id the resource test checks for the storagesList popup.
        View popupView = LayoutInflater.from(context).inflate(2131558482, null);
        RecyclerView list = popupView.findViewById(R.id.storagesList);
        // The observer fills this list and onItemClick reads the tapped ProfileItem from it, so
        // both must hold the same instance.
        ArrayList shared = new ArrayList();
        List<String> events = new ArrayList<>();
        StorageAdapter adapter = new StorageAdapter(new StorageClickListener() {
            @Override
            public void onItemClick(int position) {
                events.add("pick " + ((ProfileItem) shared.get(position)).id);
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        list.setAdapter(adapter);
        // Profile 7 carries true and profile 3 false; the events below show that a tap on the true
        // one only dismisses.
        new ProfileListObserver(shared, adapter).onChanged(Arrays.asList(
                new ProfileItem(7, "Car", true), new ProfileItem(3, "Kids", false)));
        FrameLayout host = new FrameLayout(context);
        // Without measure and layout the RecyclerView creates no children, so getChildAt would
        // have nothing to return.
        host.addView(popupView, new FrameLayout.LayoutParams(400, 400));
        host.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 400, 400);

        assertEquals(2, list.getChildCount());
        assertEquals("Kids", ((TextView) list.getChildAt(1)).getText().toString());
        // Tapping row 1 before row 0 fixes the expected event order.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("pick 3", "dismiss"), events);
    }

    /** The browser's bar shows the badge of the playing mode only, and the rail spreads its items. */
    @Test
    public void browserBarBadgesFollowModeAndRailPaddingStaysInBounds() {
        // The browser layouts hold the pages' NavHostFragment, so they inflate in an activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This layout holds a NavigationBarView under media_browser_navigation, while the side
        // layout below holds a NavigationRailView under the same id.
        ViewGroup bottom = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.fragment_media_browser_remote, null);
        NavigationBarView bar = bottom.findViewById(R.id.media_browser_navigation);
        BadgeDrawable usb = bar.getOrCreateBadge(R.id.media_browser_repeat_all_fragment);
        BadgeDrawable liked = bar.getOrCreateBadge(R.id.media_browser_shuffle_fragment);
        BadgeDrawable saved = bar.getOrCreateBadge(R.id.media_browser_repeat_one_fragment);
        BadgeDrawable documents = bar.getOrCreateBadge(R.id.media_browser_bookmarks_fragment);
        // The order of the badges passed here decides which mode number shows which badge.
        ModeBadgeObserver observer = new ModeBadgeObserver(usb, liked, saved, documents);
        // Mode 3 makes only saved, the third badge passed, visible.
        observer.onChanged(3);
        assertFalse(usb.isVisible());
        assertFalse(liked.isVisible());
        assertTrue(saved.isVisible());
        assertFalse(documents.isVisible());
        // Only saved is rechecked, proving that a mode change hides the previously shown badge.
        observer.onChanged(0);
        assertFalse(saved.isVisible());

        ViewGroup side = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.fragment_media_browser, null);
        NavigationRailView rail = side.findViewById(R.id.media_browser_navigation);
        // These are the dimensions the resource test requires to be positive, used here as the
        // padding cap and the item size.
        int max = context.getResources().getDimensionPixelSize(2131166037);
        int item = context.getResources().getDimensionPixelSize(2131166038);
        // Before layout the rail has no height: the padding falls back to its 8 px floor.
        new NavigationRailPaddingTask(rail).run();
        assertEquals(8, rail.getItemPaddingTop());
        // A tall rail would spread more than max between its items: the padding stops at max.
        rail.layout(0, 0, 200, item * 4 + max * 20);
        // This is a fresh task, because the first run saw the rail before layout, at height 0.
        new NavigationRailPaddingTask(rail).run();
        assertEquals(max, rail.getItemPaddingTop());
        assertEquals(max, rail.getItemPaddingBottom());
    }
}
