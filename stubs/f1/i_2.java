package f1;

/**
 * Stand-in for Play Billing's internal event logger (the billing library is not served).
 */
public interface i_2 {
}
