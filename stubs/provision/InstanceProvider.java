package provision;

/** The tree's name for javax.inject.Provider; see inject.ProviderRef. */
public interface InstanceProvider<T> extends factory.ObjectFactory<T> {
}
