package app.services;

import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Stand-in name for SLF4J's service-provider interface, under the name ProviderErrorLogger uses.
 */
public interface ServiceProvider extends SLF4JServiceProvider {
}
