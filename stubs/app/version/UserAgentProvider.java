package app.version;

/**
 * Stand-in for the Firebase components platform's user-agent publisher interface (not served here).
 */
public interface UserAgentProvider {
    String getUserAgent();
}
