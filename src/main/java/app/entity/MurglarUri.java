/*
 * uri and name are fixed at construction. Only id is mutable, so the same object can take the key
 * the database assigns.
 */
package app.entity;

/**
 * A row of murglar_uri: a content URI of the external provider and its display name. id is 0 until
 * the row is read back or inserted (the insert binds 0 as NULL, so the database assigns it).
 */
public final class MurglarUri {
    public long id;

    public final String uri;

    public final String name;

    public MurglarUri(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
