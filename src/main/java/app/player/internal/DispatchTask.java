package app.player.internal;

import app.model.FileEntry;
import app.player2.PlayerServiceController;
import com.fenleno.car.mp3carplayer.ui.preferences.OptimizationPreferenceFragment;
import config.ConfigStore;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(int n, Object o) {
        this.kind = n;
        this.target = o;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OverlayWindow overlayWindow = (OverlayWindow) this.target;
                overlayWindow.view.setVisibility(8);
                break;
            }
            case 1: {
                OptimizationPreferenceFragment optimizationPreferenceFragment = (OptimizationPreferenceFragment) this.target;
                optimizationPreferenceFragment.diskScanner.scanDisks();
                Iterator<FileEntry> iterator = ((ArrayList<FileEntry>) optimizationPreferenceFragment.diskScanner.disks).iterator();
                while (iterator.hasNext()) {
                    ConfigStore configStore = optimizationPreferenceFragment.configStore;
                    String string = iterator.next().getPath();
                    configStore.controller.showToast(string);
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
