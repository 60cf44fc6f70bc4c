package app.licensing;

import payment.PaymentApi;

public final class LicenseHolder {
    /**
     * Fixed at construction, never reassigned.
     */
    public final PaymentApi data;

    public LicenseHolder(PaymentApi data) {
        this.data = data;
    }
}
