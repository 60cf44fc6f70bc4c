package provider;

/** The tree's name for javax.inject.Provider; see inject.ProviderRef. */
public interface ProviderRef<T> extends inject.ProviderRef<T> {
}
