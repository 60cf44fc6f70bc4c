/*
 * Runnable that starts the player service with an explicit intent built from the context it holds.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

/**
 * The start-up task that runs while its setting is on (PlayerApplication on start, MainActivity on
 * each resume): it starts the player service, which resumes playback on its own.
 */
public final class ServiceStartTask implements Runnable {
    public final int kind;
    public final Context context;

    public ServiceStartTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        // The intent carries no action or extras; if the service is already running, a repeat run
        // delivers another onStartCommand to it instead of creating a second instance.
        context.startService(new Intent(context, PlayerService.class));
    }
}
