/*
 * Chooses a source on each open(). Uris that DocumentImporter does not treat as content uris go to
 * an ExoPlayer FileDataSource, and content uris go to the shared static ContentFileDataSource when
 * pipelineEnabled is set. useFileSource records the choice, so read() and close() follow the same
 * source. For file reads that start at position 0, the first read longer than five bytes drops any
 * bytes before the first ID3_HEADER match.
 */
package app.player.datasource;

import app.library.PackageChecker;

import app.library.DocumentImporter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.google.common.primitives.Bytes;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProxyDataSource extends BaseDataSource {
    public static final byte[] ID3_HEADER;
    public static ContentFileDataSource delegateSource;
    public static PositionProvider delegatePositionProvider;
    public final FileDataSource fileDataSource = new FileDataSource();
    /**
     * Fixed at construction; when it is false, open() returns 0 for content uris without opening
     * any source.
     */
    public final boolean pipelineEnabled;
    public Uri uri;
    public boolean useFileSource;
    public boolean skipId3Header;

    public ProxyDataSource(Context context, ContentResolver contentResolver, PositionProvider positionProvider) {
        super(true);
        pipelineEnabled = PackageChecker.isPackageInstalled(context);
        // The delegate is static, so every instance shares it. It is rebuilt only on first use or
        // when a different provider object is passed.
        if (delegateSource == null || positionProvider != delegatePositionProvider) {
            delegatePositionProvider = positionProvider;
            delegateSource = new ContentFileDataSource(contentResolver, positionProvider);
        }
    }

    @Override
    public void close() throws FileDataSource.FileDataSourceException {
        if (useFileSource) {
            fileDataSource.close();
        } else {
            delegateSource.getClass();
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        if (!DocumentImporter.isContentUri(dataSpec.uri.toString())) {
            useFileSource = true;
            // Only a read from the start gets the header scan; an open at a later position leaves
            // skipId3Header unchanged.
            if (dataSpec.position == 0L) {
                skipId3Header = true;
            }
            return fileDataSource.open(dataSpec);
        }
        if (pipelineEnabled) {
            useFileSource = false;
            return delegateSource.open(dataSpec);
        }
        return 0L;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (useFileSource) {
            int read = fileDataSource.read(buffer, offset, length);
            // The flag is cleared on the first read longer than five bytes, so the scan runs at
            // most once per open and only within that first chunk.
            if (skipId3Header && read > 5) {
                skipId3Header = false;
                byte[] copy = Arrays.copyOfRange(buffer, offset, offset + read);
                List list = copy.length == 0 ? Collections.emptyList() : Bytes.asList(copy);
                int indexOf = Collections.indexOfSubList(list, Bytes.asList(ID3_HEADER));
                // Example: a 100-byte read with the header at index 10 moves bytes 10..99 to the
                // front and returns 90; index 0 or -1 leaves the data untouched.
                if (indexOf > 0) {
                    // Shift the data so that it starts at the ID3 header
                    System.arraycopy(buffer, offset + indexOf, buffer, offset, read - indexOf);
                    read -= indexOf;
                }
            }
            return read;
        }
        // The delegate is static, so its buffers and descriptor are shared by every instance.
        return delegateSource.read(buffer, offset, length);
    }

    static {
        ID3_HEADER = new byte[]{73, 68, 51};
    }
}
