package app.crashreport;

/** Stand-in for the crash-reporting service's core under the tree's name (Firebase Crashlytics): b is its data-collection setting. */
public final class B_2 {
    public final G_2 b = new G_2();
}
