/*
 * Works with audio documents through a ContentResolver and DocumentsContract: it reads metadata
 * columns into TrackMetadata, loads cover art, lists and caches folder children, copies a track
 * into a music directory and fills its missing tags with jaudiotagger. queryDocument and
 * parentDocument call each other, so resolving one document also resolves its chain of parent
 * folders. fillMetadata uses that chain and listChildren to number a track within its folder.
 * Every query uses the static projection, and column names, prefixes and patterns are decoded
 * through StringDecoder at run time. importTrack copies the file, checks its length and then calls
 * writeTags, whose failures are only logged.
 */
package app.library;

import app.crypto.StringTable;
import app.model.TrackMetadata;
import app.player.datasource.UriFileCopier;
import strings.StringDecoder;
import app.text.FileNameBuilder;
import app.util.TextConcat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.util.Size;

import com.google.android.gms.internal.measurement.BitmapScaler;
import com.fenleno.car.mp3player.murglar.MurglarImportException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.images.AndroidArtwork;
import org.jaudiotagger.tag.images.Artwork;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DocumentImporter {

  public static final Logger logger;

  /**
   * Nineteen decoded column names, used as the projection of every query in this class;
   * getStringColumn returns null for any name a provider does not supply.
   */
  public static final String[] projection;
  /**
   * A URI must start with this prefix before queryDocument or getPathNames query it; other URIs
   * get null.
   */
  public static final Uri treeUri;
  /**
   * Shared by all instances; listChildren stores only non-empty lists here, keyed by the parent
   * MediaUri.
   */
  public static final ExpiringCache<MediaUri, List<MediaUri>> cache;
  public final ContentResolver resolver;

  static {
    // The decoded values are not used here.
    StringTable.decode(-3443167162887L);
    StringTable.decode(-3468936966663L);
    StringTable.decode(-3507591672327L);
    StringTable.decode(-3550541345287L);
    StringTable.decode(-3584901083655L);
    StringTable.decode(-3619260822023L);
    StringTable.decode(-3653620560391L);
    StringTable.decode(-3683685331463L);
    logger = LoggerFactory.getLogger(DocumentImporter.class);
    String[] table = StringTable.table;
    projection = new String[]{
        StringDecoder.decode(-3743814873607L, table),
        StringDecoder.decode(-3795354481159L, table),
        StringDecoder.decode(-3838304154119L, table),
        StringDecoder.decode(-3898433696263L, table),
        StringDecoder.decode(-3932793434631L, table),
        StringDecoder.decode(-3992922976775L, table),
        StringDecoder.decode(-4018692780551L, table),
        StringDecoder.decode(-4044462584327L, table),
        StringDecoder.decode(-4078822322695L, table),
        StringDecoder.decode(-4121771995655L, table),
        StringDecoder.decode(-4147541799431L, table),
        StringDecoder.decode(-4177606570503L, table),
        StringDecoder.decode(-4216261276167L, table),
        StringDecoder.decode(-4242031079943L, table),
        StringDecoder.decode(-4267800883719L, table),
        StringDecoder.decode(-4289275720199L, table),
        StringDecoder.decode(-4315045523975L, table),
        StringDecoder.decode(-4349405262343L, table),
        StringDecoder.decode(-4383765000711L, table)
    };
    treeUri = Uri.parse(StringDecoder.decode(-4418124739079L, table));
    cache = new ExpiringCache<>();
  }

  public DocumentImporter(final ContentResolver resolver) {
    this.resolver = resolver;
  }

  /**
   * getColumnIndex gives -1 for an absent column, so this returns null instead of passing -1 to
   * getString.
   */
  public static String getStringColumn(Cursor cursor, String columnName) {
    int columnIndex = cursor.getColumnIndex(columnName);
    return columnIndex >= 0 ? cursor.getString(columnIndex) : null;
  }

  public static boolean isDirectoryMime(String mime) {

    return mime != null && mime.contains(StringDecoder.decode(-483934695943L, StringTable.table));
  }

  public static boolean isContentUri(String contentUri) {

    return contentUri.startsWith(StringDecoder.decode(-2214806516231L, StringTable.table));
  }

  /**
   * Reads the file, fills the tag fields it lacks from metadata, adds the cover at most once and
   * commits; read, tag and write errors are logged and swallowed, so the caller learns nothing of
   * a failed tag write.
   */
  public static void writeTags(File mediaFile, TrackMetadata metadata) {
    String[] table = StringTable.table;
    try {
      logger.debug(StringDecoder.decode(-2859051610631L, table));
      AudioFile audioFile = AudioFileIO.read(mediaFile);

      Tag tag = audioFile.getTagOrCreateAndSetDefault();
      // Existing tag values are kept. The metadata only fills fields the file lacks, and only
      // with the values it has: the tag library refuses null.
      if (!tag.hasField(FieldKey.TITLE) && metadata.title != null) {
        tag.addField(FieldKey.TITLE, metadata.title);
      }
      if (!tag.hasField(FieldKey.ALBUM) && metadata.album != null) {
        tag.addField(FieldKey.ALBUM, metadata.album);
      }
      if (!tag.hasField(FieldKey.ARTIST) && metadata.artist != null) {
        tag.addField(FieldKey.ARTIST, metadata.artist);
      }
      if (!tag.hasField(FieldKey.YEAR) && metadata.year != null) {
        tag.addField(FieldKey.YEAR, metadata.year);
      }
      Bitmap bitmap = metadata.cover;
      // The cover is encoded as PNG, which ignores the quality value of 100, and is added only
      // when the tag has no cover yet.
      if (bitmap != null && !tag.hasField(FieldKey.COVER_ART)) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // For files whose extension equals the decoded value, the picture goes in as a
        // MetadataBlockDataPicture with picture type 0, two decoded strings as mime and
        // description, and zero width, height, colour depth and colour count; other formats take
        // an AndroidArtwork.
        if (audioFile.getExt().equals(StringDecoder.decode(-2996490564103L, table))) {
          var picture = new MetadataBlockDataPicture(
              byteArray,
              0,
              StringDecoder.decode(-3017965400583L, table),
              StringDecoder.decode(-3035145269767L, table),
              0,
              0,
              0,
              0);

          tag.addField(picture);
        } else {
          Artwork artwork = new AndroidArtwork();
          artwork.setBinaryData(byteArray);
          tag.addField(artwork);
        }
      }

      audioFile.commit();

    } catch (CannotReadException | IOException | TagException | ReadOnlyFileException |
             InvalidAudioFrameException e) {
      logger.warn(StringDecoder.decode(-3039440237063L, table), e);
    } catch (CannotWriteException | UnsupportedOperationException e) {
      // Write failures and UnsupportedOperationException get a separate warning from read and tag
      // errors.
      logger.warn(StringDecoder.decode(-3219828863495L, table), e);
    }
  }

  /**
   * metadata.mimeType must be non-null, since lastIndexOf is called on it directly; fillMetadata
   * may leave it null when the column is absent.
   */
  public final void importTrack(
      Uri uri,
      File musicDirectory,
      TrackMetadata metadata
  ) throws MurglarImportException {
    String title = metadata.title;
    String artist = metadata.artist;
    String extension = null;
    String mimeType = metadata.mimeType;
    String[] table = StringTable.table;
    String delimiter = StringDecoder.decode(-2592763638279L, table);
    // If the delimiter sits at index 5, the extension is everything from index 6 on; a delimiter
    // at index 0, or none (-1), leaves extension null.
    int index = mimeType.lastIndexOf(delimiter);
    if (index > 0) {
      extension = mimeType.substring(index + 1);
    }

    // A file name needs both a title and an extension, so lacking either aborts before any copy.
    if (title == null || extension == null) {
      throw new MurglarImportException();
    }

    // Only the artist part passes through FileNameBuilder.from. The title and extension are used
    // as given, and the file separators in the whole name are replaced, so the file stays in
    // musicDirectory.
    String fullName = TextConcat.concat(
        new StringBuilder().append(artist != null
            ? TextConcat.concat(FileNameBuilder.from(artist), StringDecoder.decode(-2566993834503L, table), title)
            : title),
        StringDecoder.decode(-2584173703687L, table),
        extension);

    File mediaFile = new File(musicDirectory, fullName.replace(File.separatorChar, '_'));
    try {
      // UriFileCopier reports failure with false, which is turned into the same exception as an
      // IOException.
      boolean copied = new UriFileCopier(resolver).copy(uri, mediaFile);
      if (!copied) {
        logger.warn(StringDecoder.decode(-2601353572871L, table));
        throw new MurglarImportException();
      }
      long length = mediaFile.length();
      // An empty copy is deleted so no zero-byte track is left in musicDirectory.
      if (length == 0) {
        mediaFile.delete();
        throw new MurglarImportException();
      }
      // Tagging runs only on a copied, non-empty file, and its own failures do not undo the
      // import.
      writeTags(mediaFile, metadata);
    } catch (IOException e) {
      logger.info(StringDecoder.decode(-2738792526343L, table), e);
      throw new MurglarImportException();
    }
  }

  @SuppressWarnings("DuplicatedCode")
  public final void loadCoverArt(
      TrackMetadata trackMetadata,
      final int size,
      Uri uri
  ) {
    String[] table = StringTable.table;
    // Only content URIs are handled; for any other URI trackMetadata is left untouched.
    if (isContentUri(uri.toString())) {

      Bitmap bitmap = null;
      try {
        // From API 29 (Q), ThumbnailLoader is asked for a size by size thumbnail; older versions
        // request a typed asset with a Point size hint and decode its file descriptor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          bitmap = ThumbnailLoader.loadThumbnail(
              resolver,
              uri,
              new Size(size, size));
        } else {
          Bundle opts = new Bundle();
          opts.putParcelable(StringDecoder.decode(-1918453772807L, table), new Point(size, size));
          try (
              AssetFileDescriptor afd = resolver.openTypedAssetFileDescriptor(
                  uri,
                  StringDecoder.decode(-2034417889799L, table),
                  opts)) {

            if (afd != null) {

              bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor());
            }
          }
        }
      } catch (Exception exception) {
        String errorMessage = StringDecoder.decode(-2068777628167L, table);
        logger.warn(errorMessage, exception);
      }
      // cover and thumbnail are overwritten even when loading failed, in which case bitmap is
      // null; the thumbnail is requested at 200 by 200 whatever size was asked for.
      trackMetadata.cover = bitmap;
      trackMetadata.thumbnail = BitmapScaler.scaleToFit(
          bitmap,
          200,
          200,
          false);
    }
  }

  @SuppressWarnings("DuplicatedCode")
  public final MediaUri queryDocument(Uri uri) {
    // Only URIs under treeUri are queried; a null or other URI returns null with no query.
    if (uri == null || !uri.toString().startsWith(treeUri.toString())) {
      return null;
    }
    MediaUri mediaUri = null;
    boolean retry = true;
    int attempt = 0;
    // At most two attempts, and only a null cursor triggers the second: two null cursors cost two
    // 100 ms sleeps and return null, while an empty cursor returns null at once.
    while (attempt < 2 && retry) {
      retry = false;
      try {
        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(
            uri,
            DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = resolver.query(docUri, projection, null, null, null)) {
          if (cursor != null) {
            if (cursor.moveToNext()) {
              String[] table = StringTable.table;
              String name = getStringColumn(cursor, StringDecoder.decode(-355085677063L, table));
              int sizeIndex = cursor.getColumnIndex(StringDecoder.decode(-415215219207L, table));
              // A provider without the size column yields a null size rather than 0.
              Long size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : null;
              String mime = getStringColumn(cursor, StringDecoder.decode(-440985022983L, table));
              // parentDocument calls queryDocument on the parent URI, so building one MediaUri
              // queries every ancestor in turn until parentDocument returns null.
              mediaUri = new MediaUri(
                  parentDocument(docUri),
                  docUri,
                  name,
                  size,
                  isDirectoryMime(mime));
            }
          } else {
            // No cursor: wait briefly and query once more.
            SystemClock.sleep(100);
            retry = true;
          }
        }
      } catch (Exception e) {
        // A failed lookup or close yields no result.
        mediaUri = null;
      }
      attempt++;
    }
    return mediaUri;
  }

  /**
   * Lists the directories, plus the children whose mime starts with the prefix, under a
   * folder, the directories first and by name.
   */
  public final List<MediaUri> listChildren(MediaUri parent) {
    List<MediaUri> children = new ArrayList<>();

    String[] table = StringTable.table;
    String errorMessage;
    // A null parent, or one that is not a folder, gets a fresh, empty list that is not cached.
    if (parent == null || !parent.isDirectory) {
      errorMessage = StringDecoder.decode(-861891817991L, table);
      logger.debug(errorMessage);

    } else if (cache.containsKey(parent)) {

      children = cache.get(parent);
    } else {

      Uri parentUri = parent.uri;
      String documentId = DocumentsContract.getDocumentId(parentUri);
      Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
          parentUri,
          documentId);
      try (Cursor cursor = resolver.query(childrenUri, projection, null, null, null)) {
        if (cursor != null) {
          while (cursor.moveToNext()) {
            String docMime =
                getStringColumn(cursor, StringDecoder.decode(-526884368903L, table));
            String docName = getStringColumn(cursor, StringDecoder.decode(-569834041863L, table));
            String childDocId = getStringColumn(
                cursor,
                StringDecoder.decode(-629963584007L, table));
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(parentUri, childDocId);

            String childPrefix = StringDecoder.decode(-681503191559L, table);
            // Directories are always kept; other children are kept only when their mime starts
            // with the decoded prefix, so a null mime excludes a non-directory.
            if (isDirectoryMime(docMime) || (docMime != null && docMime.startsWith(childPrefix))) {
              // Children take the given parent as their parent and a size of 0, not their real
              // size; only queryDocument reads sizes.
              MediaUri mediaUri = new MediaUri(
                  parent,
                  docUri,
                  docName,
                  0L,
                  isDirectoryMime(docMime));
              children.add(mediaUri);
            }
          }

        } else {
          // A null cursor is logged and yields an empty list that is not cached.
          errorMessage = StringDecoder.decode(-707272995335L, table);
          logger.warn(errorMessage);
        }
      }
      children.sort(new NameComparator());

      // Empty results are not cached, so an empty folder is queried again on every call.
      if (!children.isEmpty()) {
        cache.put(parent, children);
      }
    }
    return children;
  }

  @SuppressWarnings("DuplicatedCode")
  public final boolean fillMetadata(TrackMetadata trackMetadata, Uri uri) {

    String uriString = uri.toString();
    if (isContentUri(uriString)) {
      // This cursor stays open while queryDocument and listChildren run their own queries for the
      // numbering.
      try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
        MediaUri mediaUri = queryDocument(uri);
        if (mediaUri != null) {
          List<MediaUri> siblings = listChildren(mediaUri.parent);
          if (siblings != null) {
            int childrenSize = siblings.size();
            // The track number is the 1-based place among all kept siblings, folders included: in
            // a folder with 2 subfolders and 10 tracks, this file at index 3 gives trackNumber 4
            // of trackCount 12; not found gives position 0 and leaves both fields unchanged.
            int position = siblings.indexOf(mediaUri) + 1;
            if (childrenSize > 0 && position > 0) {
              trackMetadata.trackCount = childrenSize;
              trackMetadata.trackNumber = position;
            }
          }
        }
        String[] table = StringTable.table;
        logger.debug(StringDecoder.decode(-1141064692231L, table));
        if (cursor != null && cursor.moveToNext()) {
          String mime = getStringColumn(cursor, StringDecoder.decode(-1231259005447L, table));
          String excludedValue = StringDecoder.decode(-1274208678407L, table);
          // A row whose mime equals the decoded value is skipped, and the method returns false.
          if (excludedValue.equals(mime)) {
            logger.debug(StringDecoder.decode(-1686525538823L, table));
          } else {
            String year = getStringColumn(cursor, StringDecoder.decode(-1407352664583L, table));
            String title =
                getStringColumn(cursor, StringDecoder.decode(-1428827501063L, table));
            String artist =
                getStringColumn(cursor, StringDecoder.decode(-1454597304839L, table));
            String album =
                getStringColumn(cursor, StringDecoder.decode(-1484662075911L, table));
            String duration =
                getStringColumn(cursor, StringDecoder.decode(-1510431879687L, table));
            String mimeType =
                getStringColumn(cursor, StringDecoder.decode(-1544791618055L, table));
            int sizeIndex = cursor.getColumnIndex(StringDecoder.decode(-1604921160199L, table));
            Long sizeInBytes = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : null;
            // album, title, year, size and mimeType are assigned even when null, replacing earlier
            // values; artist changes only when the column has a value.
            trackMetadata.album = album;
            if (artist != null) {
              trackMetadata.artist = artist.replace(
                  StringDecoder.decode(-1643575865863L, table),
                  StringDecoder.decode(-1652165800455L, table));
            }
            // Duration is kept only when it matches the decoded pattern, then divided by 1000 with
            // truncation, so 215999 becomes "215"; a matching value above Integer.MAX_VALUE would
            // throw NumberFormatException out of this method.
            if (duration != null) {
              String regex = StringDecoder.decode(-1665050702343L, table);
              if (duration.matches(regex)) {
                int durationInMillis = Integer.parseInt(duration);
                trackMetadata.duration = String.valueOf(durationInMillis / 1000);
              }
            }
            trackMetadata.size = sizeInBytes;
            trackMetadata.title = title;
            trackMetadata.year = year;
            trackMetadata.format = StringDecoder.decode(-1682230571527L, table);
            trackMetadata.mimeType = mimeType;

            return true;
          }
        } else {
          logger.debug(StringDecoder.decode(-1785309786631L, table));
        }
      }
    }
    return false;
  }

  @SuppressWarnings("DuplicatedCode")
  public final MediaUri parentDocument(Uri documentUri) {

    String uriString = documentUri.toString();
    String[] table = StringTable.table;
    // A parent exists only when the last separator lies past index 0 and after the first marker;
    // with no marker its index is -1, so any separator past 0 passes. With the marker at 40 and
    // the last separator at 80, the parent string is the first 80 characters.
    int firstDocumentIndex = uriString.indexOf(StringDecoder.decode(-2420964946439L, table));
    String separator = StringDecoder.decode(-2459619652103L, table);
    int lastSeparatorIndex = uriString.lastIndexOf(separator);

    if (lastSeparatorIndex > 0 && lastSeparatorIndex > firstDocumentIndex) {
      String parentDocumentString = uriString.substring(0, lastSeparatorIndex);
      String parentPattern = StringDecoder.decode(-2476799521287L, table);
      // The cut string must also match the decoded pattern before it is queried; queryDocument
      // then resolves its own parent, continuing up the chain.
      if (parentDocumentString.matches(parentPattern)) {
        return queryDocument(Uri.parse(parentDocumentString));
      }
    }
    return null;
  }

  @SuppressWarnings("DuplicatedCode")
  public final ArrayList<String> getPathNames(Uri directoryUri) {
    // A null URI or one outside treeUri gives null rather than an empty list.
    if (directoryUri == null || !directoryUri.toString().startsWith(treeUri.toString())) {
      return null;
    }

    ArrayList<String> directoryNames = new ArrayList<>();
    try {
      String[] table = StringTable.table;
      // Climbs from the given folder toward the root, adding each display name until the path ends
      // with the decoded suffix, a parent cannot be resolved, the path ends with the second
      // decoded suffix, or a query gives no cursor or no row.
      while (!directoryUri.getPath().endsWith(StringDecoder.decode(-209056788999L, table))) {
        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(
            directoryUri,
            DocumentsContract.getDocumentId(directoryUri));
        try (Cursor cursor = resolver.query(
            docUri,
            projection,
            null,
            null,
            null)) {
          if (cursor != null) {
            if (cursor.moveToFirst()) {
              String name = getStringColumn(cursor, StringDecoder.decode(-252006461959L, table));
              directoryNames.add(name);
              MediaUri parentUri = parentDocument(directoryUri);
              if (parentUri != null && !directoryUri.getPath().endsWith(StringDecoder.decode(-312136004103L, table))) {
                directoryUri = parentUri.uri;
              } else {
                break;
              }
            } else {
              break;
            }
          } else {
            break;
          }
        }
      }
      // Names were gathered leaf first, so reversing gives root-to-leaf order: C under B under A
      // is collected as C, B, A and returned as A, B, C; a missing name column adds null.
      Collections.reverse(directoryNames);
      return directoryNames;
    } catch (Exception e) {
      return null;
    }
  }
}
