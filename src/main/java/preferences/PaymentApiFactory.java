/*
 * A Provider that builds a Retrofit service for PaymentApi from a base address and an
 * OkHttpClient, reading and writing JSON with Gson.
 */
package preferences;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import payment.PaymentApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The licence server's API over the client, at the base address. */
public final class PaymentApiFactory implements Provider {
    public final LicenseModule module;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<String> addressProvider;

    public PaymentApiFactory(LicenseModule module, Provider clientProvider, Provider addressProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.addressProvider = addressProvider;
    }

    @Override
    public Object get() {
        // Retrofit requires the base address to end with a slash and throws otherwise; each get
        // builds a new Retrofit and a new service proxy.
        return new Retrofit.Builder()
                .baseUrl(addressProvider.get())
                .client(clientProvider.get())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi.class);
    }
}
