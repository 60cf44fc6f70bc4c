/*
 * Lets a licence callback finish a LicenseCheckWorker's wait. Each outcome method clears the
 * stored licence through licenseManager, writes a work Result into the shared one-slot array, and
 * only then counts the latch down, so the thread blocked on the latch reads a filled slot. Both
 * methods write index 0, so results must have at least one element.
 */
package app.activation;

import androidx.work.ListenableWorker;

import com.fenleno.car.mp3carplayer.framework.LicenseCheckWorker;

import java.util.concurrent.CountDownLatch;

import app.license.LicenseManager;

/**
 * Hands the outcome of a background licence re-check back to the waiting LicenseCheckWorker: the
 * result goes into results[0] before the latch is counted down.
 */
public final class ActivationHolder {
    public final LicenseCheckWorker worker;
    public final ListenableWorker.Result[] results;
    public final CountDownLatch latch;
    public final LicenseManager licenseManager;

    public ActivationHolder(LicenseCheckWorker worker, ListenableWorker.Result[] results, CountDownLatch latch, LicenseManager licenseManager) {
        this.worker = worker;
        this.results = results;
        this.latch = latch;
        this.licenseManager = licenseManager;
    }

    /** No full licence is stored and no trial is running: whatever is left is dropped. */
    public final void check() {
        licenseManager.clearLicense();
        results[0] = ListenableWorker.Result.success();
        latch.countDown();
    }

    /** The server no longer knows the stored licence: it is dropped and the check fails. */
    public final void fail() {
        licenseManager.clearLicense();
        results[0] = ListenableWorker.Result.failure();
        latch.countDown();
    }
}
