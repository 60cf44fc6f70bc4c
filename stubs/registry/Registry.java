package registry;

/** Stand-in for the registry KeyedCacheFactory's other role hands on; see modules.RegistryModule. */
public class Registry {
}
