package analytics;

/**
 * Stand-in for the analytics service's delayed retry (Firebase measurement): it records the delay
 * it was scheduled with; the registrar's next registration is what it would run.
 */
public class RetryTask {
    public final TriggerRegistrar registrar;
    public final ServiceHost host;
    public long delayMillis = -1;

    public RetryTask(TriggerRegistrar registrar, ServiceHost host) {
        this.registrar = registrar;
        this.host = host;
    }

    public void schedule(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
