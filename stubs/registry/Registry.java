package registry;

/** Stand-in for the registry SwitchFactory's other role hands on; see modules.RegistryModule. */
public class Registry {
}
