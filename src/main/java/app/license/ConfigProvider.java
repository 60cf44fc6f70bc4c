/*
 * Serves three unrelated roles, chosen by the constructor used, and reuses the fields source and
 * value for each one. It can be a ServiceFactory that builds a ServiceClient from a context
 * provider and a config factory. It can be a lazily frozen copy of a HashMap. It can be a hook
 * that resets license screen state. Each method casts the two fields to the types its own
 * constructor stored, so calling a method on an instance built by another constructor throws
 * ClassCastException.
 */
package app.license;

import android.content.Context;

import app.crypto.StringTable;
import app.factory.ServiceFactory;
import app.inject.ContextProvider;
import app.inject.ServiceClient;
import app.inject.ServiceConfig;
import app.playback4.LicenseRefreshListener;
import app.playback4.LicenseViewModel;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigProvider implements ServiceFactory {
    public final Object source;
    public Object value;

    public ConfigProvider(ContextProvider contextProvider, ServiceFactory factory) {
        this.source = contextProvider;
        this.value = factory;
    }

    public ConfigProvider() {
        this.source = new HashMap<>();
    }

    public ConfigProvider(LicenseManager licenseManager, LicenseRefreshListener refreshListener) {
        this.value = licenseManager;
        this.source = refreshListener;
    }

    /**
     * Synchronized so that two first calls cannot both make the copy. The copy is taken once, so
     * entries added to the source map later never appear in the returned view.
     */
    public synchronized Map getMap() {
        if (this.value == null) {
            this.value = Collections.unmodifiableMap(new HashMap<>((HashMap<?, ?>) this.source));
        }
        return (Map) this.value;
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) this.source).module.context;
        if (context != null) {
            // The ServiceClient gets a fresh config from the wrapped factory on every call, and a
            // null context ends in the NullPointerException below instead.
            return new ServiceClient(context, (ServiceConfig) ((ServiceFactory) this.value).get());
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public void resetState() {
        LicenseManager licenseManager = (LicenseManager) this.value;
        // Logs an analytics event before posting. postValue lets this run off the main thread, and
        // loading is cleared before the state becomes READY.
        FirebaseAnalytics.getInstance(licenseManager.context).a(StringDecoder.decode(-170433085505173L, StringTable.encodedTable), null);
        LicenseViewModel viewModel = ((LicenseRefreshListener) this.source).owner;
        viewModel.loadingLiveData.postValue(Boolean.FALSE);
        viewModel.stateLiveData.postValue(LicenseViewModel.LicenseState.READY);
    }
}
