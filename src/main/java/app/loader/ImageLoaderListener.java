/*
 * Receives the whole image list from one LoadTask run, in newest-first order and possibly empty.
 */
package app.loader;

import app.media.GalleryItem;

import java.util.List;

/**
 * Told the images found, on the loader's thread.
 */
public interface ImageLoaderListener {
    void onImagesLoaded(List<GalleryItem> items);
}
