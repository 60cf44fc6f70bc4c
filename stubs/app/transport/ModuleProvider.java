package app.transport;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. Gives the runtime's executor: one background thread. */
public final class ModuleProvider {
    private ModuleProvider() {
    }

    public enum InstanceHolder implements Provider<Executor> {
        INSTANCE;

        @Override
        public Executor get() {
            // Hands out the bare executor, whereas the datatransport runtime wraps this thread in
            // an executor that logs task exceptions and drops them.
            return Executors.newSingleThreadExecutor();
        }
    }
}
