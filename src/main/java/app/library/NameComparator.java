package app.library;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    // Orders by name only when both entries are selected
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaUri mediaUri = (MediaUri) obj;
        MediaUri mediaUri2 = (MediaUri) obj2;
        // Selected entries come before unselected ones. Two unselected entries compare as 0, so a
        // stable sort keeps their order.
        if (mediaUri.selected && mediaUri2.selected) {
            return mediaUri.name.compareTo(mediaUri2.name);
        }
        return Boolean.compare(mediaUri2.selected, mediaUri.selected);
    }
}
