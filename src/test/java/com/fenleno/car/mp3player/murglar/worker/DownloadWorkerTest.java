package com.fenleno.car.mp3player.murglar.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The track download. Reading a provider track's tags stops at the hidden content-URI prefix, so a
 * download runs its failure path; the folder a source's tracks go to is chosen before that.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private DownloadWorker worker(String uri) {
        Data input = new Data.Builder().putString("uri", uri).build();
        return new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null));
    }

    @Test
    public void tracksOfEachSourceGoToThatSourcesFolder() {
        DownloadWorker worker = worker("content://provider/document/x");
        assertEquals("VK", worker.getSourceName(Uri.parse("content://provider/tree/t/document/Music%2FArtist%2Fvk")));
        assertEquals("SoundCloud", worker.getSourceName(Uri.parse("content://provider/document/sc")));
        assertEquals("Deezer", worker.getSourceName(Uri.parse("content://provider/document/a%2Fdzr")));
        assertNull(worker.getSourceName(Uri.parse("content://provider/document/a%2Fother")));
    }

    @Test
    public void aTrackWhoseTagsCannotBeReadFailsWithANoticeAndNoNotification() {
        DownloadWorker worker = worker("content://provider/document/a%2Fvk");

        ListenableWorker.Result result = worker.doWork();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(result instanceof ListenableWorker.Result.Failure);
        assertEquals(context.getString(com.fenleno.car.mp3carplayer.R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).getNotificationChannels().size());
    }
}
