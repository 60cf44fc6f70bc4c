package app.providers;

import app.services.ServiceProvider;

import org.slf4j.impl.LoggerServiceProvider;

/**
 * Stand-in name for logback-android's SLF4J provider, under the name ProviderErrorLogger uses.
 */
public class DefaultServiceProvider extends LoggerServiceProvider implements ServiceProvider {
}
