package app.di;

import analytics.ResponseListener;
import analytics.UploadScheduler;

import android.content.Context;

import javax.inject.Provider;
import app.player.PlayerBroadcaster;
import app.player2.PlayerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The three fields hold either key, entries and scheduler for onResponse, or module and two
 * providers for get(). Calling the method that does not match the constructor throws
 * ClassCastException.
 */
public final class UploadCallbackProvider implements Provider, ResponseListener {
    public final Object module;

    public final Object contextProvider;

    public final Object serviceProvider;

    public UploadCallbackProvider(UploadScheduler scheduler, String key, ArrayList entries) {
        this.module = key;
        this.contextProvider = entries;
        this.serviceProvider = scheduler;
    }

    public UploadCallbackProvider(AppModule module, Provider contextProvider, Provider serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void onResponse(String source, int status, Throwable error, byte[] body, Map headers) {
        ((UploadScheduler) serviceProvider).handleResult(true, status, error, body, (String) module, (List) contextProvider);
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) contextProvider).get();
        PlayerSettings servicesRepository = (PlayerSettings) ((Provider) serviceProvider).get();
        return new PlayerBroadcaster(context, servicesRepository);
    }
}
