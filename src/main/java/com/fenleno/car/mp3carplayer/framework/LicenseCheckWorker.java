/*
 * Runs a background license check as a WorkManager job and turns its outcome into the worker's
 * result. The constructor builds a dependency component from the app context and a license module.
 * doWork takes the license manager from that component and skips the check during the grace
 * period. Otherwise it either sends the stored license's device hash and creation time to a remote
 * check service, or calls the listener's own check. Both paths report through an ActivationHolder
 * that receives the same one-slot result array and latch that doWork blocks on for up to 120
 * seconds.
 */
package com.fenleno.car.mp3carplayer.framework;

import app.di.ComponentBuilder;
import app.di.FileSearcher;
import app.di.PlayerComponent;

import preferences.LicenseModule;

import app.license.FailureHandler;
import app.license.LicenseManager;

import app.licensing.LicenseCheckCallback;
import app.licensing.PaymentApiHolder;

import app.license2.LicenseData;
import app.license2.LicenseJsonHelper;

import payment.DeviceInfo;

import app.crypto.StringTable;

import strings.StringDecoder;

import app.activation.ActivationHolder;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dagger.internal.DoubleCheck;

public class LicenseCheckWorker extends Worker {
    public final PlayerComponent licenseClient;

    public LicenseCheckWorker(Context context, WorkerParameters params) {
        super(context, params);
        ComponentBuilder builder = new ComponentBuilder();
        builder.application = new FileSearcher(context);
        builder.licenseModule = new LicenseModule(StringDecoder.decode(-59700045359790L, StringTable.strings));

        licenseClient = builder.build();
    }

    @Override
    public final Result doWork() {
        LicenseManager licenseManager = DoubleCheck.lazy(licenseClient.licenseManagerProvider).get();

        // The latch and the one-slot array are handed to ActivationHolder below. doWork returns
        // whatever sits in result[0] once the wait ends.
        CountDownLatch latch = new CountDownLatch(1);
        final Result[] result = new Result[1];

        // During the grace period no check is made and success is returned directly.
        if(!licenseManager.isInGracePeriod()) {
            ActivationHolder listener = new ActivationHolder(this, result, latch, licenseManager);
            String[] strings = StringTable.strings;
            String licenseKey = StringDecoder.decode(-171940619026069L, strings);
            String defaultLicense = StringDecoder.decode(-172043698241173L, strings);
            LicenseData licenseData = LicenseJsonHelper.fromJson(licenseManager.prefs.getString(licenseKey, defaultLicense));
            // A remote check is sent only when a stored license parsed and its type equals one of
            // two expected values. Every other case, including a missing or unparseable license,
            // goes to the listener's direct check.
            if (licenseData != null
                    && (StringDecoder.decode(-172022223404693L, strings).equals(licenseData.getType())
                    || StringDecoder.decode(-171854719680149L, strings).equals(licenseData.getType()))) {
                try {
                    // Log when the device hash differs from the one stored with the license
                    if (licenseManager.keyStore.getDeviceId().compareToIgnoreCase(licenseData.getDeviceIdHash()) != 0) {
                        FirebaseAnalytics.getInstance(licenseManager.context).a(StringDecoder.decode(-171828949876373L, strings), null);
                    }
                } catch (NoSuchAlgorithmException ex) {
                    // A missing hash algorithm while computing the device id is treated as
                    // unrecoverable and surfaces as an unchecked exception from doWork.
                    throw new RuntimeException(ex);
                }
                String deviceHash = licenseData.getDeviceIdHash();
                long timestamp = licenseData.getCreatedAt();
                FailureHandler handler = new FailureHandler(listener);
                PaymentApiHolder service = licenseManager.reporter;
                // The request carries the hash and creation time stored with the license, not the
                // freshly computed device id, and leaves the model empty.
                DeviceInfo request = new DeviceInfo();
                request.deviceId = deviceHash;
                request.createdAt = timestamp;
                request.model = null;
                // enqueue returns at once, so the latch wait below is what keeps doWork from
                // finishing before the reply reaches the listener.
                service.api.check(request).enqueue(new LicenseCheckCallback(handler));
            } else {
                listener.check();
            }
            try {
                // On timeout the event is logged and the worker fails. If the latch was released
                // in time, result[0] keeps whatever the listener stored.
                if (!latch.await(120, TimeUnit.SECONDS)) {
                    FirebaseAnalytics.getInstance(getApplicationContext()).a(StringDecoder.decode(-59846074247854L, StringTable.strings), null);
                    result[0] = Result.failure();
                }
            }catch (InterruptedException ex) {
                // An interrupted wait is reported as failure.
                result[0] = Result.failure();
            }
        }else{
            result[0] = Result.success();
        }
        return result[0];
    }


}
