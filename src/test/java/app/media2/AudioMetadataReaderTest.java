/*
 * Checks AudioMetadataReader.readAudioFile, which fills a TrackMetadata from a file, against MP3
 * and FLAC files built on disk. writeMp3 writes raw frames that jaudiotagger can read. The tests
 * then add tags and artwork with jaudiotagger, call the reader, and compare tags, bitrate,
 * duration, cover sizes and the file's place among the audio files of its folder. Untagged and
 * empty files show the fallbacks to the file and folder names.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import app.model.TrackMetadata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: tags, cover and place in the folder of a queued file, read with jaudiotagger. */
@RunWith(RobolectricTestRunner.class)
public class AudioMetadataReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each). */
    public static File writeMp3(File file, int frames) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] frame = new byte[417];
            // Only the three header bytes are set; the rest of each frame stays zero.
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    @Test
    public void taggedFileGivesTagsCoverAndPlaceInFolder() throws Exception {
        File album = folder.newFolder("Folder Name");
        // In name order the folder holds A, b and c, and b.mp3 is second, which gives trackNumber
        // 2 and trackCount 3.
        File track = writeMp3(new File(album, "b.mp3"), 200);
        writeMp3(new File(album, "A.mp3"), 10);
        writeMp3(new File(album, "c.mp3"), 10);
        // A non-audio file in the same folder; the expected count of 3 shows the reader does not
        // count it.
        new File(album, "notes.txt").createNewFile();

        MP3File mp3 = (MP3File) AudioFileIO.read(track);
        Tag tag = mp3.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, "Song");
        tag.setField(FieldKey.ARTIST, "Singer");
        tag.setField(FieldKey.ALBUM, "Record");
        tag.setField(FieldKey.ALBUM_ARTIST, "Band");
        // 800×400 artwork: the expected 600×300 cover keeps the 2:1 ratio, and the thumbnail is
        // checked only for its 200-pixel width.
        Bitmap art = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        art.compress(Bitmap.CompressFormat.PNG, 100, png);
        Artwork artwork = ArtworkFactory.getNew();
        artwork.setBinaryData(png.toByteArray());
        artwork.setMimeType("image/png");
        artwork.setPictureType(3);
        tag.setField(artwork);
        mp3.commit();

        TrackMetadata item = new TrackMetadata();
        AudioMetadataReader.readAudioFile(item, track, true, true);

        assertEquals("Song", item.title);
        assertEquals("Singer", item.artist);
        assertEquals("Record", item.album);
        assertEquals("Band", item.albumArtist);
        // Bitrate comes back as the string "128". Duration is "5000" although 200 frames last
        // about 5.22 s, which matches whole seconds times 1000.
        assertEquals("128", item.bitrate);
        assertEquals("5000", item.duration);
        assertEquals(600, item.cover.getWidth());
        assertEquals(300, item.cover.getHeight());
        assertEquals(200, item.thumbnail.getWidth());
        assertEquals(track.getAbsolutePath(), item.path);
        assertEquals(3, item.trackCount);
        assertEquals(Integer.valueOf(2), item.trackNumber);
    }

    @Test
    public void flacFileGivesItsVorbisCommentsAndLength() throws Exception {
        File track = new File(folder.newFolder("flac"), "a.flac");
        // "fLaC" and the last metadata block, STREAMINFO: 44.1 kHz mono 16 bit, 3 s of samples, no MD5.
        ByteBuffer head = ByteBuffer.allocate(42);
        // 0x80000022 sets the last-block flag, block type 0 and length 34. The block sizes are
        // 4096, and the six frame-size bytes are zero. The long packs 44100 Hz in its top 20 bits,
        // zero for one channel, 15 for 16 bits per sample, and 132300 samples, which is 3 s. The
        // last 16 bytes stay zero.
        head.put("fLaC".getBytes()).putInt(0x80000022).putShort((short) 4096).putShort((short) 4096)
                .put(new byte[6]).putLong((44100L << 44) | (15L << 36) | (3 * 44100L));
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write(head.array());
            // Zero bytes follow the header; the length comes from the header's sample count,
            // 132300 / 44100 = 3 s, hence "3000".
            out.write(new byte[2000]);
        }
        AudioFile flac = AudioFileIO.read(track);
        Tag tag = flac.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, "Song");
        tag.setField(FieldKey.ARTIST, "Singer");
        flac.commit();

        TrackMetadata item = new TrackMetadata();
        AudioMetadataReader.readAudioFile(item, track, false, false);

        assertEquals("Song", item.title);
        assertEquals("Singer", item.artist);
        assertEquals("3000", item.duration);
        // The FLAC file is alone in its folder, so the count is 1.
        assertEquals(1, item.trackCount);
    }

    @Test
    public void untaggedFileFallsBackToFileAndFolderNames() throws Exception {
        File album = folder.newFolder("Folder Name");
        File track = writeMp3(new File(album, "Tune.mp3"), 40);

        TrackMetadata item = new TrackMetadata();
        AudioMetadataReader.readAudioFile(item, track, true, true);

        // The separators that would cut the extension and split "artist - title" are hidden
        // strings, so the whole file name becomes the title.
        assertEquals("Tune.mp3", item.title);
        assertNull(item.artist);
        // With no album tag, the parent folder's name becomes the album.
        assertEquals("Folder Name", item.album);
        assertNull(item.cover);
        assertEquals(1, item.trackCount);
        // Alone in its folder, the file is track 1 of 1.
        assertEquals(Integer.valueOf(1), item.trackNumber);
    }

    @Test
    public void unreadableFileStillGetsPathAndNameTitle() throws Exception {
        File album = folder.newFolder("x");
        File track = new File(album, "broken.mp3");
        // A zero-length file that cannot be parsed as audio. The reader still sets the path and a
        // title from the name, while album and duration stay null.
        new FileOutputStream(track).close();

        TrackMetadata item = new TrackMetadata();
        AudioMetadataReader.readAudioFile(item, track, false, false);

        assertEquals("broken.mp3", item.title);
        assertNull(item.album);
        assertNull(item.duration);
        assertEquals(track.getAbsolutePath(), item.path);
    }
}
