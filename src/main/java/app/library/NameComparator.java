package app.library;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    // Orders by name only when both entries are folders
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaUri mediaUri = (MediaUri) obj;
        MediaUri mediaUri2 = (MediaUri) obj2;
        // Folders come before files. Two files compare as 0, so a
        // stable sort keeps their order.
        if (mediaUri.isDirectory && mediaUri2.isDirectory) {
            return mediaUri.name.compareTo(mediaUri2.name);
        }
        return Boolean.compare(mediaUri2.isDirectory, mediaUri.isDirectory);
    }
}
