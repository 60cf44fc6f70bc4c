/*
 * Tests ProxyDataSource reading a local file that starts with junk before an ID3 tag. The open
 * helper writes the bytes to a temporary file, opens the source with a file Uri DataSpec, and
 * requires open to report the full file length. The test then reads twice. The first read begins
 * at the "ID3" marker and returns only its three bytes, and the second returns the four bytes
 * after it.
 */
package app.player.datasource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local files through the player's data source: junk before the ID3 tag is dropped on the first read. */
@RunWith(RobolectricTestRunner.class)
public class ProxyDataSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ProxyDataSource open(byte[] content) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        Context context = RuntimeEnvironment.getApplication();
        // Built from the application's context and content resolver, with null as the third
        // argument.
        ProxyDataSource source = new ProxyDataSource(context, context.getContentResolver(), null);
        // open must report all 12 bytes, even though the first five are dropped when reading
        // starts.
        assertEquals(content.length, source.open(new DataSpec(Uri.fromFile(file))));
        return source;
    }

    @Test
    public void firstReadStartsAtTheId3HeaderAtTheCallersOffset() throws Exception {
        byte[] content = {1, 2, 3, 4, 5, 'I', 'D', '3', 9, 9, 7, 7};
        ProxyDataSource source = open(content);
        byte[] buffer = new byte[20];

        // Asks for 8 bytes at offset 4 but gets only 3, placed at buffer[4..6]. The skip therefore
        // keeps the caller's offset rather than writing from 0.
        int read = source.read(buffer, 4, 8);

        assertEquals(3, read);
        assertArrayEquals(new byte[]{'I', 'D', '3'}, Arrays.copyOfRange(buffer, 4, 7));
        // The next read continues right after the marker and returns the four trailing bytes at
        // offset 0.
        assertEquals(4, source.read(buffer, 0, 8));
        assertArrayEquals(new byte[]{9, 9, 7, 7}, Arrays.copyOfRange(buffer, 0, 4));
        source.close();
    }
}
