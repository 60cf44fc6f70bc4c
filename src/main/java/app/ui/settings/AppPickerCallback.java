/*
 * Listener that keeps the picker dialog fragment it was made for, so selection events from the app
 * list can reach that dialog.
 */
package app.ui.settings;

/**
 * Links the app list to the picker dialog that shows it; a row click stores the chosen package in
 * the dialog.
 */
public final class AppPickerCallback implements AppListAdapter.SelectionListener {
    public final AppPickerDialogFragment fragment;

    public AppPickerCallback(AppPickerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
