package b5;

/**
 * Stand-in for the performance-monitoring service's session message (Firebase Performance, not served here).
 */
public final class l_2 {
    public final String sessionId;

    public l_2(String sessionId) {
        this.sessionId = sessionId;
    }
}
