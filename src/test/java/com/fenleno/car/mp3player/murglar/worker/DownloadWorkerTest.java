/*
 * Builds a DownloadWorker straight from WorkerParameters that carry only a uri. It then checks how
 * getSourceName maps a document uri to a source folder name, and what doWork leaves behind when
 * its track cannot be read. It also checks that DocumentImporter copies a real MP3 into the folder
 * it is handed and writes the tags there.
 */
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

import app.crypto.StringTable;
import app.library.DocumentImporter;
import app.media2.AudioMetadataReaderTest;
import app.model.TrackMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.UUID;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import strings.StringDecoder;

/**
 * The track download. Reading a provider track's tags stops at the hidden content-URI prefix, so a
 * download runs its failure path; the folder a source's tracks go to is chosen before that.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DownloadWorker worker(String uri) {
        // The worker gets only the "uri" input, run attempt 1 and an executor that runs tasks on
        // the calling thread; every later parameter is null.
        Data input = new Data.Builder().putString("uri", uri).build();
        return new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null));
    }

    @Test
    public void tracksOfEachSourceGoToThatSourcesFolder() {
        DownloadWorker worker = worker("content://provider/document/x");
        // The name comes from the end of the decoded document id after its last slash:
        // Music/Artist/vk gives VK, sc gives SoundCloud and a/dzr gives Deezer.
        assertEquals("VK", worker.getSourceName(Uri.parse("content://provider/tree/t/document/Music%2FArtist%2Fvk")));
        assertEquals("SoundCloud", worker.getSourceName(Uri.parse("content://provider/document/sc")));
        assertEquals("Deezer", worker.getSourceName(Uri.parse("content://provider/document/a%2Fdzr")));
        assertNull(worker.getSourceName(Uri.parse("content://provider/document/a%2Fother")));
    }

    @Test
    public void aTrackWhoseTagsCannotBeReadFailsWithANoticeAndNoNotification() {
        // Unlike the import test, no stream is registered with the shadow resolver for this uri.
        DownloadWorker worker = worker("content://provider/document/a%2Fvk");

        ListenableWorker.Result result = worker.doWork();
        // Anything doWork posted to the main looper runs only here, before the toast and
        // notifications are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(result instanceof ListenableWorker.Result.Failure);
        assertEquals(context.getString(com.fenleno.car.mp3carplayer.R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // There is exactly one channel though nothing was posted, so the worker creates its
        // notification channel even on this failure path.
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).getNotificationChannels().size());
    }

    @Test
    public void anImportedTrackStaysInItsFolderAndIsTaggedThoughTheProviderGaveNoAlbum() throws Exception {
        File music = folder.newFolder("Download", "VK");
        Uri uri = Uri.parse("content://provider/document/a%2Fvk");
        // A playable MP3 from the metadata reader's test helper, so jaudiotagger can read and
        // rewrite its tags.
        File source = AudioMetadataReaderTest.writeMp3(folder.newFile("source.mp3"), 20);
        shadowOf(context.getContentResolver()).registerInputStream(uri, new FileInputStream(source));
        TrackMetadata metadata = new TrackMetadata();
        // The slash in the artist must not become a subfolder: music must end with one entry, and
        // that entry must read as an audio file.
        metadata.artist = "AC/DC";
        metadata.title = "Song";
        // The mime type's delimiter is hidden text: its stand-in, then the extension the file ends with.
        metadata.mimeType = "audio" + StringDecoder.decode(-2592763638279L, StringTable.table) + ".mp3";

        new DocumentImporter(context.getContentResolver()).importTrack(uri, music, metadata);

        File[] files = music.listFiles();
        assertEquals(1, files.length);
        // The tags are read back from the written file, not from metadata, so they prove the
        // import wrote them.
        assertEquals("Song", AudioFileIO.read(files[0]).getTag().getFirst(FieldKey.TITLE));
        assertEquals("AC/DC", AudioFileIO.read(files[0]).getTag().getFirst(FieldKey.ARTIST));
    }
}
