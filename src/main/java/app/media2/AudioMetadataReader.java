/*
 * Reads an audio file's header, tags and folder into a TrackMetadata. readAudioFile is the entry
 * point. It takes bitrate and duration from the header and applies tags through applyTagFields,
 * which reads each field with readTagText. With no tag it falls back to parseFileNameInfo. It then
 * can derive the album from the folder name and load folder cover art, and last it sets the path
 * and the track's place among the folder's media files. Text fields that are already set are kept,
 * so earlier sources win for them.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.artwork.ImageFileLoader;
import app.crypto.StringTable;
import app.model.TrackMetadata;
import strings.StringDecoder;
import app.support.FileNameComparator;
import app.support.FileSelectionFilter;
import app.text.TextChecks;

import com.google.android.gms.internal.measurement.BitmapScaler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.TagTextField;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AudioMetadataReader {
    public static final Logger LOG = LoggerFactory.getLogger(
        AudioMetadataReader.class);
    /**
     * Cover image file names, compared with the lower-cased names of files in the track's folder;
     * filled in the static initializer.
     */
    public static final List<String> COVER_FILE_NAMES;

    /**
     * Returns the first value for the key. A text field whose encoding name equals a name from
     * StringTable has its content turned back into ISO-8859-1 bytes, and those bytes are read
     * again with a second charset. Any exception gives null after a warning that names the key.
     */
    public static String readTagText(Tag tag, FieldKey key) {
        try {
            TagField field = tag.getFirstField(key);
            if (field instanceof TagTextField
                    && StringTable.decode(-58222576609966L, StringDecoder.TABLE).equals(((TagTextField) field)
                    .getEncoding().name())) {
                byte[] data = ((TagTextField) field).getContent()
                        .getBytes(StandardCharsets.ISO_8859_1);
                return new String(data, StringTable.decode(-58269821250222L, StringDecoder.TABLE));
            }
            return tag.getFirst(key);
        } catch (Exception ex) {
            LOG.warn(StringTable.decode(-58325655825070L, StringDecoder.TABLE), key, ex.getMessage());
            return null;
        }
    }

    /**
     * Overwrites the title, and the artist when a separator is found, from the file name. The part
     * after the last marker from StringTable is cut off, the first match of a pattern is replaced,
     * and the rest is trimmed and split.
     */
    public static void parseFileNameInfo(File audioFile, TrackMetadata item) {
        String filename = audioFile.getName();
        if (filename == null) {
            filename = StringTable.decode(-58037893016238L, StringDecoder.TABLE);
        } else {
            int separatorIndex = filename.lastIndexOf(StringTable.decode(-58055072885422L, StringDecoder.TABLE));
            if (separatorIndex >= 0) {
                filename = filename.substring(0, separatorIndex);
            }
        }
        String name = filename.replaceFirst(
                StringTable.decode(-57990648375982L, StringDecoder.TABLE),
                StringTable.decode(-58025008114350L, StringDecoder.TABLE)).trim();
        // The limit of 2 keeps any further separators inside the second part, which becomes the
        // title.
        String[] nameParts = name.split(
                StringTable.decode(-58029303081646L, StringDecoder.TABLE), 2);
        if (nameParts.length == 2) {
            // The first part is taken as the artist, the second as the title.
            item.title = nameParts[1].trim();
            item.artist = nameParts[0].trim();
        } else {
            // With no separator the whole cleaned name becomes the title and the artist is left as
            // it was.
            item.title = nameParts[0].trim();
        }
    }

    /**
     * fillAlbum and fillCoverArt come from CoverSettings through TracedFileLoadTask.
     */
    public static void readAudioFile(TrackMetadata item, File file
            , boolean fillAlbum, boolean fillCoverArt) {
        File folder = file.getParentFile();
        AudioFile audioFile = null;
        AudioHeader header = null;
        // A read failure is only logged. audioFile and header stay null, so the header and tag
        // steps are skipped and the file name is parsed instead.
        try {
            audioFile = AudioFileIO.read(file);
            header = audioFile.getAudioHeader();
        } catch (Exception ex) {
            LOG.debug(StringTable.decode(-57836029553326L, StringDecoder.TABLE), ex);
        }
        if (header != null) {
            item.bitrate = header.getBitRate();
            int trackLengthSeconds = header.getTrackLength();
            // Seconds become milliseconds, and 0 is stored as -1: a 215-second track gives
            // "215000", while a header that reports 0 gives "-1".
            long trackLengthMillis = 1000 * trackLengthSeconds;
            item.duration = String.valueOf(trackLengthMillis == 0 ? -1L : trackLengthMillis);
        }
        Tag tag = null;
        /*
        We need this distinction because MP3 files are able to have both ID3v1 and ID3v2 tags.
         */
        if (audioFile instanceof MP3File) {
            MP3File mp3File = (MP3File) audioFile;
            AbstractID3v2Tag id3v2Tag = mp3File.getID3v2Tag();
            if (id3v2Tag != null) {
                // ID3v2 is applied before ID3v1. Because applyTagFields keeps text fields that are
                // already set, ID3v2 text wins and ID3v1 only fills gaps. Any ID3v1 artwork or
                // matching year still overwrites.
                applyTagFields(file, id3v2Tag, item);
            }
            tag = mp3File.getID3v1Tag();
        } else if (audioFile != null) {
            tag = audioFile.getTag();
        }

        // An MP3 with an ID3v2 tag but no ID3v1 tag keeps what the ID3v2 tag gave.
        if (tag != null) {
            applyTagFields(file, tag, item);
        } else if (!(audioFile instanceof MP3File) || ((MP3File) audioFile).getID3v2Tag() == null) {
            /*
            Specified file has no tag, guess stuff from the file name.
             */
            parseFileNameInfo(file, item);
        }

        // The album comes from the folder name only when the tags left it null or empty. The name
        // goes through several replacements and is then trimmed.
        if (fillAlbum) {
            String album = item.album;
            if (album == null || album.isEmpty()) {
                File parentFolder = file.getParentFile();
                if (parentFolder != null) {
                    String folderName = parentFolder.getName();
                    if (folderName != null) {
                        item.album = folderName.replaceAll(
                                StringTable.decode(-58063662820014L, StringDecoder.TABLE),
                                StringTable.decode(-58115202427566L, StringDecoder.TABLE))
                                .replace(StringTable.decode(-58119497394862L, StringDecoder.TABLE),
                                        StringTable.decode(-58128087329454L, StringDecoder.TABLE))
                                .replaceAll(StringTable.decode(-58132382296750L, StringDecoder.TABLE),
                                        StringTable.decode(-58162447067822L, StringDecoder.TABLE))
                                .replaceAll(StringTable.decode(-58166742035118L, StringDecoder.TABLE),
                                        StringTable.decode(-58201101773486L, StringDecoder.TABLE))
                                .trim();
                    } else {
                        item.album = null;
                    }
                }
            }
        }
        Bitmap bitmap;
        // Folder artwork is looked for only when no tag set a cover, the file has a parent folder
        // and the setting allows it.
        if (item.cover == null && folder != null
            && fillCoverArt) {
            /*
            If the tags brought no cover artwork, load one from the folder itself
            or from one of the known file names inside it.
             */
            bitmap = ImageFileLoader.loadBitmap(folder);
            if (bitmap == null) {
                // A bitmap from the folder itself is tried first. listFiles returns null on an I/O
                // error, and then the scan is skipped.
                File[] coverFiles = folder.listFiles(new FileSelectionFilter(1));
                if (coverFiles != null) {
                    for (File coverFile : coverFiles) {
                        // File names are lower-cased before they are compared with
                        // COVER_FILE_NAMES.
                        String name = coverFile.getName().toLowerCase();
                        if (COVER_FILE_NAMES.contains(name)) {
                            bitmap = ImageFileLoader.loadBitmap(coverFile);
                            if (bitmap != null) {
                                break;
                            }
                        }
                    }
                }
            }
            // The first matching file that decodes ends the loop. The result, which may be null,
            // becomes the cover, and a 200x200 thumbnail is made from it.
            item.cover = bitmap;
            bitmap = BitmapScaler.scaleToFit(bitmap,
                200,
                200,
                false);
            item.thumbnail = bitmap;
        }
        // The path is set whether or not reading succeeded.
        item.path = file.getAbsolutePath();
        if (folder != null) {
            // The folder's media files (MediaFileFilter mode 0) are sorted with
            // FileNameComparator(1), and the file's 1-based index becomes the track number. In a
            // folder holding a, b and c, file b is track 2 of 3. A file that is not in the list
            // gets 0.
            String[] siblings = folder.list(new MediaFileFilter(0));
            if (siblings != null) {
                Arrays.sort(siblings, new FileNameComparator(1));
                item.trackCount = siblings.length;
                List<String> names = Arrays.asList(siblings);
                item.trackNumber = names.indexOf(file.getName()) + 1;
            }
        }
    }

    /**
     * Copies tag text into fields that are still empty. Tag artwork, and a year that matches the
     * pattern, overwrite what is there. Artwork is decoded and fitted into 600x600 for the cover,
     * and that result is fitted into 200x200 for the thumbnail.
     */
    public static void applyTagFields(File audioFile, Tag tag, TrackMetadata item) {
        String title = readTagText(tag, FieldKey.TITLE);
        String artist = readTagText(tag, FieldKey.ARTIST);
        String albumArtist = readTagText(tag, FieldKey.ALBUM_ARTIST);
        String album = readTagText(tag, FieldKey.ALBUM);
        String year = readTagText(tag, FieldKey.YEAR);

        if (tag.getFirstArtwork() != null) {
            byte[] data = tag.getFirstArtwork().getBinaryData();
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                bitmap = BitmapScaler.scaleToFit(bitmap,
                    600,
                    600,
                    true);
                item.cover = bitmap;
                bitmap = BitmapScaler.scaleToFit(bitmap,
                    200,
                    200,
                    false);
                item.thumbnail = bitmap;
            }
        }
        if (TextChecks.isNullOrEmpty(item.albumArtist)) {
            item.albumArtist = albumArtist;
        }
        if (TextChecks.isNullOrEmpty(item.title)) {
            item.title = title;
        }
        if (TextChecks.isNullOrEmpty(item.artist)) {
            item.artist = artist;
        }
        if (TextChecks.isNullOrEmpty(item.album)) {
            item.album = album;
        }
        if (year != null && year.matches(
                StringTable.decode(-58205396740782L, StringDecoder.TABLE))) {
            item.year = year;
        }

        // Both the item and this tag's raw values are checked. The file name is guessed only when
        // no earlier source and no value in this tag gave a title or an artist.
        if (TextChecks.isNullOrEmpty(item.title)
            && TextChecks.isNullOrEmpty(item.artist)
            && (title == null || title.isEmpty())
                && (artist == null || artist.isEmpty())) {
            // If track title and artist are not defined, try to guess from file name.
            parseFileNameInfo(audioFile, item);
        }
    }

    static {
        // Sets jaudiotagger's global options before any file is read: Android mode, and the MP3
        // sync frame count set to 3.
        TagOptionSingleton.getInstance().setAndroid(true);
        TagOptionSingleton.getInstance().setNumberMP3SyncFrame(3);
        COVER_FILE_NAMES = Arrays.asList(
                StringTable.decode(-58420145105582L, StringDecoder.TABLE),
                StringTable.decode(-58445914909358L, StringDecoder.TABLE),
                StringTable.decode(-58475979680430L, StringDecoder.TABLE),
                StringTable.decode(-58510339418798L, StringDecoder.TABLE),
                StringTable.decode(-58531814255278L, StringDecoder.TABLE),
                StringTable.decode(-58557584059054L, StringDecoder.TABLE));
    }
}
