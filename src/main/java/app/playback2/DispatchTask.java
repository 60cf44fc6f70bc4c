package app.playback2;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.w_2;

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
                w_2 player = (j_2) $;
                player.w();
                player.stop();
                return;
            }
            default: {
                p1.s_2 out = ( p1.s_2 ) $;

                out.getClass();

                n4.b_2 ignoredListener = new n4.b_2(out);

                out.d.a(ignoredListener);
            }
        }
    }
}
