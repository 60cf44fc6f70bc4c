package f1;

/**
 * Stand-in for Play Billing's acknowledge parameters (the billing library is not served): the
 * purchase token.
 */
public final class a_2 {
    public String a;
}
