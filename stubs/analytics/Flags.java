package analytics;

/**
 * Stand-in for the analytics service's feature flags (Firebase measurement, not served here) that
 * TrackCounterProvider's trigger-registration role reads. Nothing in the app registers triggers.
 */
public enum Flags {
    REGISTER_TRIGGER_ERROR_HANDLING,
    REGISTER_TRIGGER_ERROR_CLASSIFICATION
}
