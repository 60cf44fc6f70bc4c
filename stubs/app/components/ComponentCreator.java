package app.components;

/** Stand-in for Firebase's ComponentFactory (Firebase is not served): makes one component. */
public interface ComponentCreator {
    Object create(ComponentLookup lookup);
}
