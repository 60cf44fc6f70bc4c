package app.player;

import java.io.File;

/**
 * Waits for the current disk to come back (kind 0): checks its folder every second and resumes
 * playback once it can be read again.
 */
public final class DelayedResumeTask implements Runnable {
    public final int kind;
    public final PlaybackController controller;

    public DelayedResumeTask(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        String diskPath = controller.playerStateStore.getCurrentDisk().getPath();
        if (diskPath != null && new File(diskPath).canRead()) {
            controller.resumePlayback();
        } else {
            controller.handler.postDelayed(this, 1000L);
        }
    }
}
