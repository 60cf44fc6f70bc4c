package app.licensing;

import payment.PaymentApi;

public final class LicenseHolder {
    /**
     * Fixed at construction, never reassigned.
     */
    public final PaymentApi api;

    public LicenseHolder(PaymentApi api) {
        this.api = api;
    }
}
