package app.events;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. Makes the runtime's events. */
public final class EventFactory {
}
