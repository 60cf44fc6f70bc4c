package app.license;

/**
 * Marks the receiver of an activations-reset outcome (LicenseRefreshListener).
 */
public interface ActivationResetReceiver {
}
