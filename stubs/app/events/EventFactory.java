package app.events;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. Makes the runtime's events. */
public final class EventFactory {
}
