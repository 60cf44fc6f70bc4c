package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's fixed results (the billing library is not served).
 */
public final class b_2 {
    public static final a_2 a = new a_2(0, "");
    public static final a_2 b = new a_2(-2, "Client does not support acknowledging purchases.");
    public static final a_2 c = new a_2(3, "Billing service unavailable on device.");
    public static final a_2 d = new a_2(5, "Client is already in the process of connecting to billing service.");
    public static final a_2 e = new a_2(5, "Invalid purchase token.");
    public static final a_2 f = new a_2(6, "An internal error occurred.");
    public static final a_2 h = new a_2(-1, "Service connection is disconnected.");

    private b_2() {
    }
}
