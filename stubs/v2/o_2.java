package v2;

/**
 * Stand-in for an ExoPlayer listener set (internal to the player build): a_2 is the event
 * handed to each listener.
 */
public final class o_2 {
    private o_2() {
    }

    public interface a_2 {
        void b(Object listener);
    }
}
