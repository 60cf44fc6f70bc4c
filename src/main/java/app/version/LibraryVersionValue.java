package app.version;

import com.google.auto.value.AutoValue;

/**
 * LibraryVersion.equals compares through these two getters.
 */
@AutoValue
public abstract class LibraryVersionValue {
    public abstract String getLibraryName();
    public abstract String getVersion();

}
