package factory;

/** The tree's name for javax.inject.Provider; see inject.ProviderRef. */
public interface ObjectFactory<T> extends provider.ProviderRef<T> {
}
