package preferences;

/**
 * The licence and billing module of the component: holds the value PlayerApplication passes in
 * (hidden) for the factories of this package.
 */
public final class PreferencesModule {
    public final String value;

    public PreferencesModule(String value) {
        this.value = value;
    }
}
