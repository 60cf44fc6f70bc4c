/*
 * Inflates the media browser navigation graph on its own and checks which fragment class each
 * destination id maps to. A NavigatorProvider holding a graph navigator and a fragment navigator
 * is enough for NavInflater to parse the XML, and no controller or host is involved. The id names
 * differ from the page classes behind them, so the mapping is pinned id by id; for example,
 * media_browser_repeat_one_fragment must be the bookmarks page.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.fenleno.car.mp3carplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MediaBrowserFragment starts its page graph on the page of the playing mode (1 disks, 2 liked
 * tracks, 3 saved folders, 4 document trees) by the bar's item ids: each id must be that page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserGraphTest {
    @Test
    public void eachModeItemOpensItsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        // Container id 1 is needed only to build the navigator. Nothing is navigated, so no
        // fragment is placed there.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
        NavGraph graph = new NavInflater(activity, provider).inflate(R.xml.media_browser_nav_graph);
        String pages = "com.fenleno.car.mp3carplayer.ui.fragments.browser.";
        // The graph must start on the disks page, mode 1.
        assertEquals(R.id.media_browser_repeat_all_fragment, graph.getStartDestinationId());
        assertEquals(pages + "MediaBrowserUsbFragment", className(graph, R.id.media_browser_repeat_all_fragment));
        assertEquals(pages + "MediaBrowserLikeFragment", className(graph, R.id.media_browser_shuffle_fragment));
        assertEquals(pages + "MediaBrowserBookmarksFragment", className(graph, R.id.media_browser_repeat_one_fragment));
        assertEquals(pages + "MediaBrowserExternalFragment", className(graph, R.id.media_browser_bookmarks_fragment));
    }

    /**
     * A destination that is not a fragment destination fails the cast, and an unknown id makes
     * findNode return null, so the call throws.
     */
    private static String className(NavGraph graph, int id) {
        return ((FragmentNavigator.Destination) graph.findNode(id)).getClassName();
    }
}
