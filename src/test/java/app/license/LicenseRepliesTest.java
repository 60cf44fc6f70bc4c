/*
 * Exercises the licence path from PaymentApi replies to LicenseException types, using the app's
 * own factories against a RefusingLicenseServer started before each test and closed after it. One
 * test sends demo and activate requests and waits, through reply and await, for each refusal to
 * arrive as LicenseDeviceNotLicensedException. The other test passes an unsigned licence to
 * LicenseManager.verifyLicense. It expects LicenseInternalException, no grant callback and
 * unchanged preferences. The other licence tests reuse await to wait for replies delivered on
 * other threads.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseDeviceNotLicensedException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseException;
import com.fenleno.car.mp3player.licenses.licensing.exceptions.LicenseInternalException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.inject.Provider;

import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import okhttp3.OkHttpClient;
import payment.ActivationRequest;
import payment.DeviceIdRequest;
import payment.PaymentApi;
import payment.standin.RefusingLicenseServer;
import preferences.LicenseManagerFactory;
import preferences.LicenseModule;
import preferences.LicenseClientFactory;
import preferences.ServerAddressFactory;
import preferences.CertificateProviderFactory;
import preferences.PaymentApiFactory;
import preferences.PaymentApiHolderFactory;
import preferences.DeviceIdProviderFactory;
import prefs.SharedPreferencesFactory;

/**
 * Licence replies through the app's client and LicenseManager, built by the app's licence factories,
 * against the refusing licence-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseRepliesTest {
    /**
     * Started in setUp and closed in tearDown, so each test gets its own server.
     */
    private RefusingLicenseServer server;
    private LicenseModule module;
    private Provider<Context> context;

    @Before
    public void setUp() throws IOException {
        server = RefusingLicenseServer.start();
        // One module instance is shared by every factory built in this class.
        module = new LicenseModule("licensing");
        Context app = RuntimeEnvironment.getApplication();
        // The factories take a Provider<Context>; this lambda returns the same Robolectric
        // application on every call.
        context = () -> app;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void serverRefusalsBecomeLicenceErrors() {
        // The app's API over a client without the request signing, whose digest name is hidden text.
        PaymentApi api = (PaymentApi) new PaymentApiFactory(module, OkHttpClient::new, new ServerAddressFactory(module)).get();
        // Each request is enqueued with an app.licensing.LicenseManager wrapping the listener;
        // reply blocks until that listener has received an error.
        assertTrue(reply(l -> api.demo(new DeviceIdRequest("A1")).enqueue(new app.licensing.LicenseManager(l)))
                instanceof LicenseDeviceNotLicensedException);
        // The key has the same form the key screen accepts, so the refusal comes from the server's
        // reply and not from the key's shape.
        assertTrue(reply(l -> api.activate(new ActivationRequest("1234-5678-EAAB-CDEF-069E", "A1"))
                .enqueue(new app.licensing.LicenseManager(l))) instanceof LicenseDeviceNotLicensedException);
    }

    @Test
    public void unverifiableLicenceIsRefusedAndNotStored() {
        LicenseManager licenseManager = licenseManager();
        SignedLicense forged = new SignedLicense();
        // The payload is Base64 JSON holding only a type field, and the 256-byte signature was
        // never produced by signing anything.
        forged.data = Base64.getEncoder().encodeToString("{\"type\":\"x\"}".getBytes());
        forged.signature = Base64.getEncoder().encodeToString(new byte[256]);
        AtomicReference<LicenseException> error = new AtomicReference<>();
        // A one-element array lets the anonymous callback record a grant from either valid
        // callback.
        boolean[] granted = new boolean[1];
        // Snapshot of every stored preference, compared after verification to show the failed
        // check neither wrote nor removed an entry.
        Map<String, ?> before = licenseManager.prefs.getAll();
        LicenseManager.verifyLicense(licenseManager, forged, "A1", new LicenseCallback() {
            @Override
            public void onError(LicenseException exception) {
                error.set(exception);
            }

            @Override
            public void onDeviceLicenseValid() {
                granted[0] = true;
            }

            @Override
            public void onLicenseValid() {
                granted[0] = true;
            }
        });
        // The licence server's certificate is not part of this source: nothing can be verified.
        assertTrue(error.get() instanceof LicenseInternalException);
        assertFalse(granted[0]);
        assertEquals(before, licenseManager.prefs.getAll());
    }

    /**
     * Builds a LicenseManager through LicenseManagerFactory with every dependency from the app's
     * factories: certificate, device id, shared preferences, and a PaymentApi holder over the
     * client from LicenseClientFactory.
     */
    private LicenseManager licenseManager() {
        Provider<PaymentApi> api = new PaymentApiFactory(module, new LicenseClientFactory(module, context), new ServerAddressFactory(module));
        return (LicenseManager) new LicenseManagerFactory(module, context, new CertificateProviderFactory(module, context),
                new DeviceIdProviderFactory(module, context), new SharedPreferencesFactory(module, context),
                new PaymentApiHolderFactory(module, api)).get();
    }

    /**
     * Runs one request with a listener that stores the error and fails on any granted licence,
     * then waits until the error is set and returns it.
     */
    private static LicenseException reply(Consumer<LicenseListener> request) {
        AtomicReference<LicenseException> error = new AtomicReference<>();
        request.accept(new LicenseListener() {
            @Override
            public void onLicense(SignedLicense license) {
                throw new AssertionError("the stand-in never grants a licence");
            }

            @Override
            public void onError(LicenseException e) {
                error.set(e);
            }
        });
        await(() -> error.get() != null);
        return error.get();
    }

    /** Runs the main looper until the condition holds; the replies come from another thread. */
    static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time; past that the loop throws instead of spinning forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs whatever the other thread posted to the main looper, and the short sleep
            // gives that thread time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
