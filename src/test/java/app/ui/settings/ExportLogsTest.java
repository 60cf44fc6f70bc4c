/*
 * Checks that the export-logs preference listener of the playlist settings screen zips the app's
 * log folder into the cache folder before its share step fails. The test seeds the folder with two
 * small logs and clicks the listener, which must throw IllegalArgumentException. It then finds the
 * archive by its decoded name suffix and compares every entry's text with what was written. The
 * order inside the listener matters: the zip has to be complete before the FileProvider lookup, or
 * no archive would survive the failed click.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.ui.preferences.PlaylistPreferenceFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import strings.StringDecoder;

/**
 * "Send logs" zips the log folder into the cache folder; the share step after it stops at the
 * FileProvider authority, which is hidden text.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportLogsTest {

    @Test
    public void logFolderIsZippedBeforeTheHiddenAuthorityStopsTheShare() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlaylistPreferenceFragment screen = new PlaylistPreferenceFragment();
        // commitNow attaches the fragment at once, so the listener below is handed a screen that
        // already has its activity and context.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The log folder's name is hidden text too: the listener asks the same stand-in for it.
        File logs = new File(activity.getFilesDir(), StringDecoder.decode(-92152818248366L, StringTable.entries));
        // The result of mkdirs is ignored, so a folder that already exists is fine; only the two
        // files written next are expected in it.
        logs.mkdirs();
        write(new File(logs, "app.log"), "started\n");
        write(new File(logs, "app.1.log"), "older\n");

        try {
            new ExportLogsClickListener(screen).onPreferenceClick(new Preference(activity));
            fail("the hidden authority names no provider");
        } catch (IllegalArgumentException expected) {
            // FileProvider.getUriForFile: no provider with that authority
        }

        String suffix = StringDecoder.decode(-92174293084846L, StringTable.entries);
        File archive = null;
        // If no file name ends with the suffix, archive stays null and assertNotNull fails; with
        // several matches the last one listed wins, and listing order is not defined.
        for (File f : activity.getCacheDir().listFiles()) {
            if (f.getName().endsWith(suffix)) {
                archive = f;
            }
        }
        assertNotNull(archive);
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                // readAllBytes stops at the end of the current entry, because ZipInputStream
                // reports end of stream at each entry boundary, so each map value is one file's
                // text.
                entries.put(e.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Exactly two entries with bare file names: the archive holds only the folder's files,
        // with no folder prefix and nothing else.
        assertEquals(2, entries.size());
        assertEquals("started\n", entries.get("app.log"));
        assertEquals("older\n", entries.get("app.1.log"));
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
