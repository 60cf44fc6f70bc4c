package app.di;

import android.content.Context;

import javax.inject.Provider;
import app.player2.PlayerSettings;

/**
 * get() reads contextProvider as the context provider.
 */
public final class InterceptorProvider implements Provider {
    public Object module;

    public Object contextProvider;

    @Override
    public Object get() {
        Context context = (Context) ((Provider) contextProvider).get();
        return new PlayerSettings(context);
    }
}
