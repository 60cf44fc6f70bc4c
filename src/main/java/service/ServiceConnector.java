/*
 * Holds the ServiceConnection through which the app binds to PlayerService; the connection stores
 * the local binder and passes the service's player to callback.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

/**
 * The app's binding to PlayerService: binder is set while the service is connected, and callback
 * is handed the player once it is.
 */
public final class ServiceConnector {
    public final Context context;
    public PlayerService.LocalBinder binder;
    public boolean bound;
    public Callback callback;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder from the same process, which a LocalBinder is.
            binder = (PlayerService.LocalBinder) service;
            // callback must be set before the connection arrives; one set later is not called for
            // this connection.
            if (callback != null) {
                callback.onConnected(binder.service.playbackController.player);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is dropped; callback is not told of the disconnect.
            binder = null;
        }
    };

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public interface Callback {
        void onConnected(Object player);
    }
}
