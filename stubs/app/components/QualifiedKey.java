package app.components;

/** Stand-in for Firebase's Qualified (Firebase is not served): a component's key. */
public final class QualifiedKey {
}
