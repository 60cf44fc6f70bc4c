/*
 * Checks that DocumentImporter.listChildren, given a MediaUri for a tree document, queries the
 * registered provider for the children and returns folders first, sorted by name. The nested
 * Folder provider answers every query with the same three rows in the order b, audio file, a. The
 * expected order a, b, song.mp3 can therefore only come from the importer's own ordering. Listing
 * also puts into the static cache, whose sweeper the test stops afterwards.
 */
package app.library;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.crypto.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/** A saved tree's folder listing, read from its documents provider. */
@RunWith(RobolectricTestRunner.class)
public class DocumentImporterTest {

    /** A folder holding folders b and a and, between them, one audio document. */
    public static final class Folder extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column names and mime types are hidden text: their stand-ins.
            String[] table = StringTable.table;
            // The three column names are decoded at run time. Each row supplies its values in
            // column order: a decoded type value, a display name and an id under t.
            MatrixCursor cursor = new MatrixCursor(new String[]{StringDecoder.decode(-526884368903L, table),
                    StringDecoder.decode(-569834041863L, table), StringDecoder.decode(-629963584007L, table)});
            // The same decoded value marks both folder rows, so b and a differ only by name.
            String folder = StringDecoder.decode(-483934695943L, table);
            cursor.addRow(new Object[]{folder, "b", "t/b"});
            // The middle row carries a different decoded type, and the expected result places it
            // after both folders.
            cursor.addRow(new Object[]{StringDecoder.decode(-681503191559L, table), "song.mp3", "t/song.mp3"});
            cursor.addRow(new Object[]{folder, "a", "t/a"});
            return cursor;
        }

        /**
         * The remaining provider operations are never reached by a listing and just return null or
         * zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aListingPutsItsFoldersFirstInNameOrder() {
        // Registers Folder under the authority provider, the host of the tree Uri below, so the
        // resolver routes the child query to it.
        Robolectric.buildContentProvider(Folder.class).create("provider");
        MediaUri tree = new MediaUri(null, Uri.parse("content://provider/tree/t/document/t"), "t", 0L, true);

        List<String> names = new ArrayList<>();
        for (MediaUri child : new DocumentImporter(RuntimeEnvironment.getApplication().getContentResolver()).listChildren(tree)) {
            names.add(child.name);
        }
        // The listing's put started the cache's sweeper.
        DocumentImporter.cache.running.set(false);

        assertEquals(Arrays.asList("a", "b", "song.mp3"), names);
    }
}
