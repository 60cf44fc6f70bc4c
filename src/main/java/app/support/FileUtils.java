/*
 * Classifies file names by extension: getExtension extracts the lower-cased suffix, and the two
 * checks look it up in fixed lists of audio and image types.
 */
package app.support;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class FileUtils {
    /** Audio formats the player's extractors read. */
    public static final List<String> MEDIA_EXTENSIONS = Arrays.asList(
            "mp3", "flac", "ogg", "oga", "opus", "m4a", "mp4", "aac", "wav", "amr", "mka", "3gp");
    /**
     * Entries are lower case only, matching getExtension's already lower-cased result.
     */
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList(
            "jpg", "jpeg", "png", "bmp", "gif", "webp");

    private FileUtils() {
    }

    /** The lower-case text after the last dot, or "" when the name has none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Uses the last dot, so "a.tar.gz" gives "gz", "Song.MP3" gives "mp3" and "name." gives
        // ""; Locale.ROOT keeps case folding independent of the device language.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isMediaFile(String name) {
        // A name without a dot yields "", which is in neither list, so it is rejected.
        return MEDIA_EXTENSIONS.contains(getExtension(name));
    }

    public static boolean isImageFile(String name) {
        return IMAGE_EXTENSIONS.contains(getExtension(name));
    }
}
