package L5;

/**
 * Stand-in for the service-connection holder whose callback type R8 merged into the copied remote-config callback;
 * the app's own connector (service.ServiceConnector) is used everywhere else.
 */
public final class ServiceConnectionHolder {
    private ServiceConnectionHolder() {
    }

    public interface Callback {
    }
}
