package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.LicenseCheckWorker;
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
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.crypto.StringTable;
import app.license2.SignedLicense;
import app.licensing.LicenseListener;
import okhttp3.OkHttpClient;
import payment.ActivationRequest;
import payment.DeviceIdRequest;
import payment.PaymentApi;
import payment.standin.RefusingLicenseServer;
import preferences.PreferencesModule;
import preferences.StoreSourceFactory;
import strings.StringDecoder;

/**
 * Licence replies: the server stand-in's refusals reach the app as the exceptions they stand for, a
 * licence the app cannot verify is refused and nothing is stored, and the background re-check fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {
    private RefusingLicenseServer server;
    private PlayerApplication app;
    private LicenseManager licenseManager;

    @Before
    public void setUp() throws IOException {
        server = RefusingLicenseServer.start();
        app = (PlayerApplication) RuntimeEnvironment.getApplication();
        licenseManager = app.appComponent.licenseManagerProvider.get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void serverRefusalsBecomeLicenceErrors() {
        // The app's API over a client without the request signing, whose digest name is hidden text.
        PaymentApi api = (PaymentApi) new StoreSourceFactory(new PreferencesModule("test"),
                OkHttpClient::new, server::baseUrl).get();
        assertTrue(reply(l -> api.demo(new DeviceIdRequest("A1")).enqueue(new app.licensing.LicenseManager(l)))
                instanceof LicenseDeviceNotLicensedException);
        assertTrue(reply(l -> api.activate(new ActivationRequest("1234-5678-EAAB-CDEF-069E", "A1"))
                .enqueue(new app.licensing.LicenseManager(l))) instanceof LicenseDeviceNotLicensedException);
    }

    @Test
    public void unverifiableLicenceIsRefusedAndNotStored() {
        SignedLicense forged = new SignedLicense();
        forged.data = Base64.getEncoder().encodeToString("{\"type\":\"x\"}".getBytes());
        forged.signature = Base64.getEncoder().encodeToString(new byte[256]);
        AtomicReference<LicenseException> error = new AtomicReference<>();
        boolean[] granted = new boolean[1];
        java.util.Map<String, ?> before = licenseManager.prefs.getAll();
        LicenseManager.verifyLicense(licenseManager, forged, "A1", new LicenseCallback() {
            @Override
            public void onLicenseError(LicenseException exception) {
                error.set(exception);
            }

            @Override
            public void onLicenseChecked() {
                granted[0] = true;
            }

            @Override
            public void onLicenseCancelled() {
                granted[0] = true;
            }
        });
        // The licence server's certificate is not part of this source: nothing can be verified.
        assertTrue(error.get() instanceof LicenseInternalException);
        assertFalse(granted[0]);
        assertEquals(before, licenseManager.prefs.getAll());
    }

    @Test
    public void backgroundRecheckFailsOnRefusal() throws Exception {
        String[] strings = StringTable.strings;
        String deviceId = licenseManager.keyStore.getDeviceId();
        String stored = "{\"type\":\"" + StringDecoder.decode(-172022223404693L, strings) + "\",\"deviceIdHash\":\""
                + deviceId + "\",\"createdAt\":" + System.currentTimeMillis() + "}";
        licenseManager.prefs.edit()
                .putString(StringDecoder.decode(-171940619026069L, strings), stored)
                // The trial check's stored entry and its default are hidden text: "null", no trial.
                .putString(StringDecoder.decode(-171476762558101L, StringTable.encodedTable), "null")
                .commit();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, null, null, null, null);
        LicenseCheckWorker worker = new LicenseCheckWorker(app, params);

        Future<ListenableWorker.Result> result = executor.submit(worker::doWork);
        LicenseScreensTest.await(result::isDone);

        assertEquals(ListenableWorker.Result.failure(), result.get());
        executor.shutdown();
    }

    private static LicenseException reply(java.util.function.Consumer<LicenseListener> request) {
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
        LicenseScreensTest.await(() -> error.get() != null);
        return error.get();
    }
}
