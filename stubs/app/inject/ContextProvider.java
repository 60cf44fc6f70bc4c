package app.inject;

/**
 * Stand-in for a library's Dagger context module holder (the library is not identified).
 */
public final class ContextProvider {
    public final Module module;

    public ContextProvider(Module module) {
        this.module = module;
    }

    /** The module holding the application context. */
    public static final class Module {
        public final Object context;

        public Module(Object context) {
            this.context = context;
        }
    }
}
