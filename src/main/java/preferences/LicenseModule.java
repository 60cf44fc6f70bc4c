/*
 * A holder for one string value, set at construction and never changed.
 */
package preferences;

/**
 * The licence and billing module of the component: holds the value PlayerApplication passes in
 * (hidden) for the factories of this package.
 */
public final class LicenseModule {
    public final String value;

    public LicenseModule(String value) {
        this.value = value;
    }
}
