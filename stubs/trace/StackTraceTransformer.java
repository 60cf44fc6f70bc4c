package trace;

/**
 * Stand-in for the crash-reporting service's stack-trace trimming strategy (Firebase Crashlytics, not served here).
 */
public interface StackTraceTransformer {
    StackTraceElement[] limitElements(StackTraceElement[] stackTrace);
}
