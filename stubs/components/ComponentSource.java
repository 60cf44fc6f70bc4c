package components;

/** Stand-in for Firebase's ComponentContainer as the transport registrar uses it (Firebase is not served). */
public interface ComponentSource {
}
