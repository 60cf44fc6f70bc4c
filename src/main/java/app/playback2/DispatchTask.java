package app.playback2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class DispatchTask implements Runnable {
    public final int __id;
    public final Object __arg;

    public DispatchTask(int id, Object arg) {
        __id = id;
        __arg = arg;
    }

    @Override
    public final void run() {
        Object $ = __arg;
        switch (__id) {
            case 0 : {
                Player player = (ExoPlayer) $;
                player.clearMediaItems();
                player.stop();
                return;
            }
        }
    }
}
