/*
 * Holds a file's display name and path, with Gson field names for serialization. Identity rests on
 * the path alone, so two entries with different names but the same path are equal and hash alike.
 */
package app.model;

import app.crypto.StringTable;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

import java.util.Objects;

public class FileEntry {
    @SerializedName("name")
    private final String name;

    @SerializedName("path")
    private final String path;

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(this.path, ((FileEntry) o).path);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public final String toString() {
        String[] strings = StringTable.strings;
        // Builds the text from a decoded prefix, the name and a quote, a second decoded piece,
        // then the path closed by a quote and brace.
        return new StringBuilder().append(StringDecoder.decode(-47566762748590L, strings)).append(this.name).append('\'').append(StringDecoder.decode(-47639777192622L, strings)).append(this.path).append("'}").toString();
    }
}
