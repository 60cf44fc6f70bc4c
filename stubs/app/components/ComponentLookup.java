package app.components;

/** Stand-in for Firebase's ComponentContainer (Firebase is not served). */
public interface ComponentLookup {
}
