/*
 * Builds the liked-tracks list by hand, as the fragment joins it. A RecyclerView with a
 * TrackAdapter is fed a Leg through ListObserver with kind 1, and the adapter's listener records
 * each reported action as text. The list is hosted in a 600×1200 FrameLayout and measured and laid
 * out, so the three rows become child views that can be inspected and clicked. A second Leg, with
 * -1 as its scroll row, then replaces the items.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleno.car.mp3carplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import routes.BrowserItem;
import routes.Leg;
import tracks.TrackActionListener;
import tracks.TrackAdapter;

/**
 * The liked-tracks page as its fragment joins it: the view model's Leg goes through ListObserver
 * (kind 1) into the track list; the playing row is bold, and a tap or the like button on a row
 * reaches the page's listener with that row; the list after an unlike shows without a scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserListTest {
    /**
     * Inflating the row layouts needs the theme's attributes, so the application is wrapped in
     * AppTheme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * A row counts as bold if either the paint's fake bold is on or the typeface style is BOLD.
     */
    private static boolean bold(TextView view) {
        Typeface typeface = view.getTypeface();
        return view.getPaint().isFakeBoldText() || (typeface != null && typeface.getStyle() == Typeface.BOLD);
    }

    @Test
    public void likedListShowsLegMarksPlayingRowAndReportsRowActions() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TrackAdapter adapter = new TrackAdapter();
        List<String> events = new ArrayList<>();
        // Each callback logs its name and row, so the whole sequence of reported actions can be
        // compared at once.
        adapter.listener = new TrackActionListener() {
            public void onTrackClick(int i) { events.add("play " + i); }
            public void onMove(int i) { events.add("move " + i); }
            public void onTrackRemove(int i) { events.add("unlike " + i); }
            public void onTrackAltClick(int i) { events.add("alt " + i); }
            public void onDownload(int i) { events.add("download " + i); }
            public void onFolderToggle(int i) { events.add("folder " + i); }
        };
        list.setAdapter(adapter);
        // Three liked files in a mutable list. b.mp3 at row 1 is the row the checks expect to be
        // shown as playing.
        Leg leg = new Leg(1, 1, new ArrayList<>(Arrays.asList(
                BrowserItem.ofFile("a.mp3", "/music/a.mp3", true, false),
                BrowserItem.ofFile("b.mp3", "/music/b.mp3", true, false),
                BrowserItem.ofFile("c.mp3", "/music/c.mp3", true, false))));
        // The observer is called directly with the Leg instead of through LiveData delivery.
        new ListObserver(adapter, 1, list).onChanged(leg);

        FrameLayout host = new FrameLayout(context);
        // The RecyclerView makes no child views until it is measured and laid out. The exact
        // 600×1200 size has room for all three rows.
        host.addView(list, new FrameLayout.LayoutParams(600, 1200));
        host.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 600, 1200);

        assertEquals(3, list.getChildCount());
        TextView playing = list.getChildAt(1).findViewById(R.id.track_name);
        TextView other = list.getChildAt(2).findViewById(R.id.track_name);
        assertEquals("b.mp3", playing.getText().toString());
        assertTrue(bold(playing));
        assertTrue(!bold(other));
        // Moving and downloading are not offered on this page.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.track_move).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.track_download).getVisibility());

        // A click on row 2 plays it, the mark button on row 0 unlikes it, and a long press on row
        // 1 is the alternate click, so the log reads "play 2", "unlike 0", "alt 1" in that order.
        list.getChildAt(2).performClick();
        list.getChildAt(0).findViewById(R.id.track_mark).performClick();
        list.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList("play 2", "unlike 0", "alt 1"), events);

        // An unlike publishes a Leg with no row to scroll to (RemoveLikedTrackTask's -1): the list stays put.
        new ListObserver(adapter, 1, list).onChanged(new Leg(0, -1, new ArrayList<>(leg.points.subList(1, 3))));
        // The adapter now holds only b.mp3 and c.mp3, so a count of 2 shows the new list was
        // applied.
        assertEquals(2, adapter.getItemCount());
    }
}
