/*
 * Passes a task's success result to RemoteConfigManager: onSuccess casts the held object to
 * RemoteConfigManager and the result to Boolean, then calls its static method b.
 */
package app.perf.remoteconfig;

import com.google.firebase.perf.config.RemoteConfigManager;

import L5.ServiceConnectionHolder;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigCallback implements OnSuccessListener<Object>, ServiceConnectionHolder.Callback {

    public final Object remoteConfigManager;

    public RemoteConfigCallback(Object obj) {
        this.remoteConfigManager = obj;
    }
    @Override
    public void onSuccess(Object obj) {
        // A held object or result of any other type throws ClassCastException here.
        RemoteConfigManager.b((RemoteConfigManager)this.remoteConfigManager, (Boolean)obj);
    }
}
