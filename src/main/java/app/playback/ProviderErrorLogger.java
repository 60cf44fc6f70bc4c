/*
 * Supplies a fixed SLF4J provider list, and logs playback errors through QueueMetadataStore's
 * logger before reporting them to CrashReporter.
 */
package app.playback;

import app.crash.CrashReporter;
import app.crypto.StringTable;
import org.slf4j.impl.LoggerServiceProvider;
import io.reactivex.rxjava3.functions.Consumer;
import org.slf4j.spi.SLF4JServiceProvider;
import strings.StringDecoder;

import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.slf4j.Logger;

public final class ProviderErrorLogger implements Consumer<Object> {
    public static Iterator loadProviders() {
        try {
            // The iterator always holds exactly one LoggerServiceProvider. A Throwable from
            // creating it is rethrown as ServiceConfigurationError, the error type ServiceLoader
            // uses for provider failures.
            return Arrays.asList(new SLF4JServiceProvider[]{new LoggerServiceProvider()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        boolean isCoverError = error instanceof CoverNotFoundException;
        String[] table = StringTable.encodedTable;
        Logger logger = QueueMetadataStore.LOG;
        // Cover errors with code 200, 0, 504 or 404 are dropped without logging, while other codes
        // are logged and reported. Unlike CoverErrorHandler, this one does not report 404.
        if (isCoverError) {
            int code = ((CoverNotFoundException) error).errorCode;
            if (code != 200 && code != 0 && code != 504) {
                if (code != 404) {
                    logger.info(StringDecoder.decode(-59111634840238L, table), error);
                    CrashReporter.getInstance().report(error);
                    return;
                }
                return;
            }
            return;
        }
        logger.info(StringDecoder.decode(-59176059349678L, table), error);
        CrashReporter.getInstance().report(error);
    }
}
