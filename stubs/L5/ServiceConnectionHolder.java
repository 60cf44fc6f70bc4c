package L5;

/**
 * Stand-in for the service-connection holder whose callback type the copied remote-config callback also implements;
 * the app's own connector (service.ServiceConnector) is used everywhere else.
 */
public final class ServiceConnectionHolder {
    private ServiceConnectionHolder() {
    }

    public interface Callback {
    }
}
