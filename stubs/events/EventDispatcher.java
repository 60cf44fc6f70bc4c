package events;

/**
 * Stand-in for the Firebase components platform's event dispatcher (not served here): only its event type is used.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
