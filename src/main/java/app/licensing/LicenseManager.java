/*
 * Serves three roles through one untyped listener field. As a Retrofit callback it turns a license
 * request's response into a call on a LicenseListener. As a LicenseEventSink it forwards
 * completions to a LicenseComponent. It also builds an AppComponent from an Android Context. Each
 * method casts the field to the type it needs, so only the role matching what was stored there
 * works.
 */
package app.licensing;

import android.content.Context;

import app.client.ClientFactory;
import app.client.ClientProvider;
import app.client.ResponseCache;
import app.transport.ContextHolder;
import app.core.LicenseComponent;
import app.core.LicenseEventSink;
import app.di.MultiFactory;
import app.events.EventFactory;
import app.events.EventModule;
import app.executor.ExecutorProvider;
import app.inject.ProviderWrapper;
import app.license2.SignedLicense;
import app.network.NetworkModule;
import app.parser.LicenseParser;
import app.provider.ProviderRef;
import app.storage.StorageFactory;
import app.transport.AppComponent;
import app.transport.ModuleProvider;
import app.transport.ServiceModule;

import com.google.android.gms.internal.measurement.R1_2;

import contexts.ApplicationContextProvider;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import transport.BackendFactoryProvider;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseNotValidException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseRequestException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseTransportException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import payment.PaymentResponse;

public final class LicenseManager implements Callback, LicenseEventSink {
    // Holds the license listener, the context or the component, depending on the role in use.
    public Object listener;

    /**
     * Leaves the field null; it must be assigned a Context or a component before the matching
     * method is used.
     */
    public LicenseManager() {
    }

    public LicenseManager(LicenseListener listener) {
        this.listener = listener;
    }

    /**
     * The cast throws ClassCastException when the field holds anything other than a
     * LicenseComponent.
     */
    @Override
    public void onCompleted(String name, int status, Throwable error, byte[] body, Map headers) {
        ((LicenseComponent) this.listener).handleCompleted(name, status, error, body, headers);
    }

    /**
     * Wires the object graph by hand, wrapping each provider with ProviderWrapper.of. The event,
     * network and executor modules all receive the same cache provider instance.
     */
    public AppComponent buildComponent() {
        // A value that is not a Context fails here with ClassCastException, before the null check
        // runs.
        Context context = (Context) this.listener;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent component = new AppComponent();
        component.executorProvider = ProviderWrapper.of(ModuleProvider.InstanceHolder.INSTANCE);
        ContextHolder contextHolder = new ContextHolder(context);
        component.contextHolder = contextHolder;
        StorageFactory storageFactory = new StorageFactory(contextHolder);
        component.factoryProvider = ProviderWrapper.of(new MultiFactory(new ApplicationContextProvider(context), new BackendFactoryProvider()));
        ContextHolder holder = component.contextHolder;
        component.clientFactory = new ClientFactory(holder);
        ProviderRef clientProvider = ProviderWrapper.of(new ClientProvider(holder));
        ClientFactory clientFactory = component.clientFactory;
        ProviderRef cacheProvider = ProviderWrapper.of(new ResponseCache(clientFactory, clientProvider));
        component.cacheProvider = cacheProvider;
        EventFactory eventFactory = new EventFactory();
        ContextHolder componentContext = component.contextHolder;
        R1_2 helper = new R1_2(componentContext, cacheProvider, eventFactory);
        ProviderRef<Executor> executorProvider = component.executorProvider;
        ProviderRef factoryProvider = component.factoryProvider;
        EventModule eventModule = new EventModule(executorProvider, factoryProvider, helper, cacheProvider, cacheProvider);
        NetworkModule networkModule = new NetworkModule(componentContext, factoryProvider, cacheProvider, helper,
                executorProvider, cacheProvider, cacheProvider);
        ExecutorProvider executor = new ExecutorProvider(executorProvider, cacheProvider, helper, cacheProvider);
        component.serviceProvider = ProviderWrapper.of(new ServiceModule(eventModule, networkModule, executor));
        return component;
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean successful = response.raw().isSuccessful();
        LicenseListener listener = (LicenseListener) this.listener;
        // A license reaches onLicense only for a 2xx status with a body that carries one. A 2xx
        // body without a license is reported as not valid.
        if (successful && response.body() != null) {
            SignedLicense license = ((PaymentResponse) response.body()).license;
            if (license != null) {
                listener.onLicense(license);
            } else {
                listener.onError(new LicenseNotValidException("License not found in response"));
            }
        } else {
            // try-with-resources closes the error body after it is read, including when the
            // listener throws.
            try (ResponseBody body = response.errorBody()) {
                if (body != null) {
                    try {
                        // The parser maps the server's error text to a license exception. If
                        // reading that text fails, a transport error is reported instead.
                        listener.onError(LicenseParser.parse(body.string()));
                    } catch (IOException e) {
                        listener.onError(new LicenseTransportException(e));
                    }
                } else {
                    listener.onError(new LicenseRequestException());
                }
            }
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Any throwable from the call, such as an I/O error, reaches the listener wrapped as a
        // transport exception.
        LicenseTransportException e = new LicenseTransportException(t);
        ((LicenseListener) this.listener).onError(e);
    }
}
