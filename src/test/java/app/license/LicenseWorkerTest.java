/*
 * Checks the background licence re-check done by LicenseCheckWorker against a
 * RefusingLicenseServer. The first test only reads WorkManager state after the application has
 * started. It expects one enqueued unique work that is named and tagged with the worker's class
 * name. The second test stores a licence for this device and runs doWork on a single-thread
 * executor. It drives the main looper with LicenseRepliesTest.await until the worker finishes,
 * then expects Result.failure().
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.framework.LicenseCheckWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.crypto.StringTable;
import payment.standin.RefusingLicenseServer;
import strings.StringDecoder;

/**
 * The app's start queues the background licence re-check, and the re-check fails when the licence server refuses the stored licence.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseWorkerTest {
    private RefusingLicenseServer server;
    private PlayerApplication app;
    private LicenseManager licenseManager;

    @Before
    public void setUp() throws IOException {
        server = RefusingLicenseServer.start();
        app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // Gives access to the prefs and keyStore used below to write the stored licence.
        licenseManager = app.appComponent.licenseManagerProvider.get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void appStartQueuesThePeriodicRecheck() throws Exception {
        // The unique work is looked up by the worker's class name, so queuing it under any other
        // name leaves this list empty.
        List<WorkInfo> queued = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(LicenseCheckWorker.class.getName()).get();

        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        assertTrue(queued.get(0).getTags().contains(LicenseCheckWorker.class.getName()));
    }

    @Test
    public void backgroundRecheckFailsOnRefusal() throws Exception {
        String[] strings = StringTable.strings;
        // The stored licence JSON uses this device's id from the key store as deviceIdHash and the
        // current time as createdAt.
        String deviceId = licenseManager.keyStore.getDeviceId();
        String stored = "{\"type\":\"" + StringDecoder.decode(-172022223404693L, strings) + "\",\"deviceIdHash\":\""
                + deviceId + "\",\"createdAt\":" + System.currentTimeMillis() + "}";
        licenseManager.prefs.edit()
                .putString(StringDecoder.decode(-171940619026069L, strings), stored)
                // The trial check's stored entry and its default are hidden text: "null", no trial.
                .putString(StringDecoder.decode(-171476762558101L, StringTable.encodedTable), "null")
                .commit();
        // doWork runs off the test thread, which must stay free to idle the main looper through
        // await until the result is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The parameters are built by hand with a random id, empty input, no tags and this
        // executor; the remaining services are passed as null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, null, null, null, null);
        LicenseCheckWorker worker = new LicenseCheckWorker(app, params);

        Future<ListenableWorker.Result> result = executor.submit(worker::doWork);
        LicenseRepliesTest.await(result::isDone);

        // A failure carrying no output data compares equal to Result.failure(), so a failure that
        // attached data would not match.
        assertEquals(ListenableWorker.Result.failure(), result.get());
        executor.shutdown();
    }
}
