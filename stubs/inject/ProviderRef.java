package inject;

/**
 * The tree's name for javax.inject.Provider (Dagger's provider type), kept so the DI factories keep
 * their lines. provider.ProviderRef, factory.ObjectFactory and provision.InstanceProvider extend
 * it in that order, so each can be handed wherever the tree passes one for another.
 */
public interface ProviderRef<T> extends javax.inject.Provider<T> {
}
