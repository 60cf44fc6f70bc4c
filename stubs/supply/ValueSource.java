package supply;

/** The tree's name for a Dagger module method that supplies one value (a @Provides method). */
public interface ValueSource {
    Object provide();
}
