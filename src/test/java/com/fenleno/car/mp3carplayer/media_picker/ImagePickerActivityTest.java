/*
 * Exercises ImagePickerActivity through a Robolectric controller. Each test opens it with open,
 * which waits for the first media load against an empty media store. The test then taps an image,
 * presses back or chooses refresh. Finally it reads the activity result, the media scanner shadow
 * or the latest toast.
 */
package com.fenleno.car.mp3carplayer.media_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.GalleryItem;

import com.fenleno.car.mp3carplayer.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The picker hands back the tapped image, or nothing when none was tapped; refresh has the storage rescanned. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    private static ImagePickerActivity open(ActivityController<ImagePickerActivity> controller) throws Exception {
        // setup runs the activity through create, start and resume, which sets off the first load.
        ImagePickerActivity activity = controller.setup().get();
        // The first load (an empty media store here) has run and reached the grid.
        activity.imageLoader.loadTask.get();
        // Idling runs what the load posted to the grid on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappedImageIsReturnedOnBack() throws Exception {
        // The activity_title extra becomes the window title.
        ImagePickerActivity activity = open(Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("activity_title", "Background")));
        assertEquals("Background", activity.getTitle().toString());
        Uri first = Uri.fromFile(new java.io.File(activity.getCacheDir(), "1.png"));
        Uri second = Uri.fromFile(new java.io.File(activity.getCacheDir(), "2.png"));
        // Two items go straight into the adapter, since the media store holds none.
        activity.imageAdapter.submit(Arrays.asList(new GalleryItem(first), new GalleryItem(second)));
        RecyclerView grid = activity.findViewById(R.id.rvImages);
        // RecyclerView makes no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);

        // Tapping position 1 chooses the second image.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the tapped image's uri as its data.
        assertEquals(second, shadowOf(activity).getResultIntent().getData());
    }

    /** Refresh hands the storage roots to the media scanner (Robolectric's scanner never reports back, so the reload after it can't run here). */
    @Test
    public void refreshAsksTheMediaScannerForStorage() throws Exception {
        ImagePickerActivity activity = open(Robolectric.buildActivity(ImagePickerActivity.class));

        shadowOf(activity).clickMenuItem(R.id.action_refresh);

        // The external storage root is among the paths handed to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(activity.getString(R.string.media_scan_started), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingTappedCancels() throws Exception {
        ImagePickerActivity activity = open(Robolectric.buildActivity(ImagePickerActivity.class));
        // An empty first load shows the no-media text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoMedia).getVisibility());

        activity.onBackPressed();

        // With nothing tapped, back sets RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
