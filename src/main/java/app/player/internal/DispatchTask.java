/*
 * Runs one of three actions chosen by kind on a target of the matching type. Kind 0 hides an
 * OverlayWindow's view. Kind 1 rescans disks for an OptimizationPreferenceFragment and shows one
 * toast per disk path. Any other kind restores a PlayerServiceController's state. A target of the
 * wrong type fails with ClassCastException when run.
 */
package app.player.internal;

import android.view.View;

import app.model.FileEntry;
import app.player2.PlayerServiceController;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;
import config.ConfigStore;
import java.util.Iterator;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OverlayWindow overlayWindow = (OverlayWindow) this.target;
                // Only hides the view; it stays attached to the window manager, so it can be made
                // visible again without being added again.
                overlayWindow.view.setVisibility(View.GONE);
                break;
            }
            case 1: {
                OptimizationPreferenceFragment optimizationPreferenceFragment = (OptimizationPreferenceFragment) this.target;
                // The scan comes first so that the disks list read below is up to date.
                optimizationPreferenceFragment.diskScanner.scanDisks();
                Iterator<FileEntry> iterator = optimizationPreferenceFragment.diskScanner.disks.iterator();
                while (iterator.hasNext()) {
                    ConfigStore configStore = optimizationPreferenceFragment.configStore;
                    String path = iterator.next().getPath();
                    configStore.notices.showToast(path);
                }
                break;
            }
            default: {
                PlayerServiceController playerServiceController = (PlayerServiceController) this.target;
                playerServiceController.restoreState();
                break;
            }
        }
    }
}
