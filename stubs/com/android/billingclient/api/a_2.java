package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's result (the billing library is not served): a response code and a
 * debug message.
 */
public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
