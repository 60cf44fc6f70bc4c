package app.di;

import android.content.Context;

import factory.ObjectFactory;
import provider.ProviderRef;
import app.player2.PlayerSettings;

/**
 * get() reads contextProvider as the context provider.
 */
public final class InterceptorProvider implements ObjectFactory {
    public Object module;

    public Object contextProvider;

    @Override
    public Object get() {
        Context context = (Context) ((ProviderRef) contextProvider).get();
        return new PlayerSettings(context);
    }
}
