/*
 * One grid image, identified only by its content URI, with a DiffUtil callback keyed on that URI.
 */
package app.media;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

/**
 * One image of the picker's grid.
 */
public final class GalleryItem {
    public final Uri uri;

    public GalleryItem(Uri uri) {
        this.uri = uri;
    }

    /** Items are the same image when their uris are equal; an image's content never changes in the grid. */
    public static final class Diff extends DiffUtil.ItemCallback<GalleryItem> {
        @Override
        public boolean areItemsTheSame(GalleryItem oldItem, GalleryItem newItem) {
            // Uri.equals compares the URIs' string forms, so the same image id from the same store
            // matches across reloads.
            return oldItem.uri.equals(newItem.uri);
        }

        @Override
        public boolean areContentsTheSame(GalleryItem oldItem, GalleryItem newItem) {
            // DiffUtil asks this only for pairs already judged the same item, so it is always true
            // there and matched rows are never rebound for content changes.
            return oldItem.uri.equals(newItem.uri);
        }
    }
}
