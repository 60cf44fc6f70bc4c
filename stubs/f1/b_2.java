package f1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's client (the billing library is not served). It never reaches a
 * billing service: it stays disconnected, so callers get "billing unavailable" and nothing is ever
 * paid. Only its listener, called by a test itself, can be told of a purchase.
 */
public final class b_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final i_2 f = new j_2();
    public Object g;
    public g h;
    public boolean j;
    public final c_2 listener;

    public b_2(Context context, c_2 listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
    }

    /** Runs a billing call on the service; with no service there is nothing to run it on. */
    public Object e(Callable<?> call, Runnable timeout, Handler handler) {
        return null;
    }
}
