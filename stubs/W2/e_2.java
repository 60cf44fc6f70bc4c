package W2;

/**
 * Stand-in for the services' success listener (play-services-tasks OnSuccessListener, not served here) under the
 * name the copied remote-config callback uses.
 */
public interface e_2 {
    void c(Object result);
}
