/*
 * One lookup: the string stored under a key, or the given default.
 */
package app.storage;

/**
 * The store an older version kept the licence in; importLicense copies it over.
 */
public interface KeyValueStore {
    String getString(String key, String defaultValue);
}
