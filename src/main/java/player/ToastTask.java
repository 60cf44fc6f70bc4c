package player;

import android.widget.Toast;

import app.player.PlaybackController;

public final class ToastTask implements Runnable {
    public final PlaybackController controller;
    public final String message;

    public ToastTask(PlaybackController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(controller.context, message, Toast.LENGTH_SHORT).show();
    }
}
