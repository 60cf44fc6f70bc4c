/*
 * Shows device images in a grid and returns the picked one to the calling activity. onCreate sets
 * up the toolbar, a diffing grid adapter, and an ImageLoader whose listener posts each loaded list
 * to the adapter on the UI thread and toggles the empty-state view. reloadImages starts a load and
 * cancels any load already running. The selected index lives in the adapter and survives
 * recreation through the saved "selected" key. finishWithSelection turns it into the result when
 * the user presses back or taps home. A refresh menu item asks the media scanner to rescan the
 * storage roots.
 */
package com.fenleno.car.mp3carplayer.media_picker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageAdapter;
import app.loader.ImageLoader;
import app.loader.ImageLoaderListener;
import app.media.GalleryItem;
import app.picker.GridClickListener;
import app.picker.PermissionCallback;
import app.picker.ScanCompletedListener;

import com.fenleno.car.mp3carplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImagePickerActivity extends AppCompatActivity {
    public ImageAdapter imageAdapter;
    public ImageLoader imageLoader;
    public static final Logger logger = LoggerFactory.getLogger(ImagePickerActivity.class);

    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Sets RESULT_OK with the chosen item's URI as the intent data, or RESULT_CANCELED when
     * nothing is selected, and then closes the activity.
     */
    public final void finishWithSelection() {
        // A selectedIndex of NO_POSITION means no selection.
        GalleryItem selectedItem = (imageAdapter.selectedIndex != RecyclerView.NO_POSITION) ?imageAdapter.state.items.get(imageAdapter.selectedIndex) : null;
        if (selectedItem != null) {
            Intent resultIntent = new Intent();
            resultIntent.setData(selectedItem.uri);
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Cancels an unfinished load, with interruption allowed, then submits a new LoadTask to the
     * loader's executor. The returned Future is kept so the next reload or onDestroy can cancel
     * it.
     */
    public final void reloadImages() {
        if (imageLoader.loadTask != null) {
            imageLoader.loadTask.cancel(true);
        }
        ImageLoader.LoadTask task = new ImageLoader.LoadTask(imageLoader.context, imageLoader.listener);
        imageLoader.loadTask = imageLoader.executor.submit(task);
    }

    @Override
    public final void onBackPressed() {
        // The result must be set before the activity closes, so it is done ahead of the default
        // back handling.
        finishWithSelection();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Callers may pass a title in the "activity_title" extra. Without it, the fixed default is
        // shown.
        String activityTitle = getIntent().getStringExtra("activity_title");
        setTitle(activityTitle == null ? "Select image" : activityTitle);

        RecyclerView rvImages = findViewById(R.id.rvImages);
        TextView emptyView = findViewById(R.id.tvNoMedia);

        // 3 columns in portrait, 5 otherwise.
        final int columns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5;

        rvImages.setLayoutManager(new GridLayoutManager(this, columns));
        // The fixed size avoids relayout when items change. A cache of 20 views keeps more
        // off-screen cells bound while scrolling.
        rvImages.setHasFixedSize(true);
        rvImages.setItemViewCacheSize(20);
        rvImages.setDrawingCacheEnabled(true);
        rvImages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        imageAdapter = new ImageAdapter(new GalleryItem.Diff());
        rvImages.setAdapter(imageAdapter);

        // The empty view stays hidden until a load reports an empty list.
        emptyView.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            // Restores the selection saved in onSaveInstanceState; NO_POSITION when the key is absent.
            imageAdapter.setSelected(savedInstanceState.getInt("selected", RecyclerView.NO_POSITION));
        }

        imageAdapter.clickListener = new GridClickListener(this, rvImages);

        imageLoader = new ImageLoader(this, new ImageLoaderListener() {
            @Override
            public void onImagesLoaded(List<GalleryItem> items) {
                // The callback can arrive on the loader's executor thread, so the adapter and view
                // updates are posted to the UI thread.
                runOnUiThread(() -> {
                    imageAdapter.submit(items);
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });

        // The launcher is registered during onCreate, because result launchers must be registered
        // before the activity starts.
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        PermissionCallback callback = new PermissionCallback(this);
        permissionLauncher = registerForActivityResult(contract, callback);

        // From API 33 image access needs READ_MEDIA_IMAGES. Loading starts below either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        }
        reloadImages();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_picker, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any load still running once the activity is destroyed.
        if (imageLoader.loadTask != null) {
            imageLoader.loadTask.cancel(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home (up) button returns the current selection, just as back does.
            finishWithSelection();
        } else if (item.getItemId() == R.id.action_refresh) {
            // Collects the primary external storage path and, from API 30, the storage directory
            // root. On API 30+ that makes two paths, so remaining starts at 2.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(Environment.getExternalStorageDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                paths.add(Environment.getStorageDirectory().getPath());
            }
            // scanFile reports each path separately, so ScanCompletedListener receives this shared
            // countdown of paths not yet scanned.
            AtomicInteger remaining = new AtomicInteger(paths.size());

            Toast.makeText(this, R.string.media_scan_started, Toast.LENGTH_SHORT).show();
            // Passing null for the MIME types lets the scanner infer them from the file
            // extensions.
            MediaScannerConnection.scanFile(this, paths.toArray(new String[0]), null, new ScanCompletedListener(this, remaining));
        }


        // Handled items also fall through to super, so the method returns whatever the default
        // handling returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's index, NO_POSITION when nothing is selected, for onCreate to
        // restore.
        outState.putInt("selected", imageAdapter.selectedIndex);
        super.onSaveInstanceState(outState);
    }
}
