package app.components;

/** Stand-in for Firebase's Component (Firebase is not served): a component and its factory. */
public final class ComponentSpec {
    public final ComponentCreator creator;

    public ComponentSpec(ComponentCreator creator) {
        this.creator = creator;
    }
}
