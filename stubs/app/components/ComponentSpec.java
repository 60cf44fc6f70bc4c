package app.components;

import inject.Factory;

/** Stand-in for Firebase's Component (Firebase is not served): a component and its factory. */
public final class ComponentSpec {
    public final Factory creator;

    public ComponentSpec(Factory creator) {
        this.creator = creator;
    }
}
