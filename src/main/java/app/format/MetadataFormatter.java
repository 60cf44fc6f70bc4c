/*
 * Each format method checks the trimmed tag first and only then derives a replacement, so a tag of
 * only spaces counts as missing. A null path turns off the path-based fallbacks and yields the
 * trimmed tag, which is empty.
 */
package app.format;

import java.io.File;

import app.player2.PlayerSettings;

/**
 * Text of the now-playing panels. A tag that is missing or blank is replaced: the title by the
 * file's name without its extension, the album by the name of the file's folder, the artist by
 * its fallback when there is one. Every text comes out trimmed and never null.
 */
public final class MetadataFormatter {
    public final PlayerSettings settings;
    public final boolean narrow;

    public MetadataFormatter(PlayerSettings settings, boolean narrow) {
        this.settings = settings;
        this.narrow = narrow;
    }

    public static String normalizeText(String text) {
        return text == null ? "" : text.trim();
    }

    public final String formatTitle(String title, String path) {
        if (!normalizeText(title).isEmpty() || path == null) return normalizeText(title);
        String name = new File(path).getName();
        // Example: "Song.final.mp3" gives "Song.final". ".hidden" has its dot at 0 and stays
        // ".hidden". "track" has no dot and stays whole.
        int dot = name.lastIndexOf('.');
        return normalizeText(dot > 0 ? name.substring(0, dot) : name);
    }

    public final String formatArtist(String artist, String fallback) {
        // The fallback is trimmed too, so a missing artist with a null fallback gives an empty
        // string.
        return normalizeText(artist).isEmpty() ? normalizeText(fallback) : normalizeText(artist);
    }

    public final String formatAlbum(String album, String path) {
        if (!normalizeText(album).isEmpty() || path == null) return normalizeText(album);
        // A path with no parent, such as "song.mp3", leaves the album empty.
        File folder = new File(path).getParentFile();
        return folder == null ? "" : normalizeText(folder.getName());
    }
}
