package inject;

/**
 * Stand-in for the Firebase components platform's factory of a ready instance (not served here).
 */
public final class InstanceFactory implements Factory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object create(Container container) {
        return instance;
    }
}
