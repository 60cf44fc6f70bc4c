package f1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Play Billing's service connection (the billing library is not served). No billing
 * service exists, so a bind never succeeds; a disconnect leaves the client disconnected.
 */
public final class g implements ServiceConnection {
    public final b_2 client;
    public final Object listener;

    public g(b_2 client, Object listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        client.g = null;
    }
}
