/*
 * A cursor over a fixed array; position counts the entries handed out so far and is shared by
 * every holder of this iterator.
 */
package walk;

import java.io.File;
import java.util.Iterator;

/**
 * The entries of one directory, in walk order.
 */
public final class FileIterator implements Iterator<File> {
    public final File[] files;
    public int position;

    public FileIterator(File[] files) {
        this.files = files;
    }

    @Override
    public boolean hasNext() {
        return position < files.length;
    }

    @Override
    public File next() {
        // Callers must check hasNext first; past the end, the array index throws.
        return files[position++];
    }
}
