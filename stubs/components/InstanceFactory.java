package components;

/** Stand-in for Firebase's ComponentFactory as the transport registrar uses it (Firebase is not served). */
public interface InstanceFactory {
    Object create(ComponentSource source);
}
