/*
 * Each callback gets the row's adapter position at tap time; TrackAdapter picks which callback a
 * gesture calls.
 */
package tracks;

/** Actions on one row of a browser page's file list, by row position. */
public interface TrackActionListener {
    void onTrackClick(int position);

    void onMove(int position);

    void onTrackRemove(int position);

    void onTrackAltClick(int position);

    void onDownload(int position);

    void onFolderToggle(int position);
}
