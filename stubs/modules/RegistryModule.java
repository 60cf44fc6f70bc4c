package modules;

import registry.Registry;

/**
 * Stand-in for the library module that KeyedCacheFactory's other role (index 1 and up) reads its
 * registry from; the app only uses index 0.
 */
public class RegistryModule {
    public Registry registry;
}
