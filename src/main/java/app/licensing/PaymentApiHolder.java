/*
 * Wraps one PaymentApi instance so it can be passed around and read through the api field.
 */
package app.licensing;

import payment.PaymentApi;

public final class PaymentApiHolder {
    /**
     * Fixed at construction, never reassigned.
     */
    public final PaymentApi api;

    public PaymentApiHolder(PaymentApi api) {
        this.api = api;
    }
}
