/*
 * One logger is created per class load. accept() passes the throwable as SLF4J's last argument, so
 * its stack trace is logged with the warning and the error goes no further.
 */
package app.errors;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RxJava's global error handler: an error that no subscriber takes (say, one thrown after a
 * subscription was disposed) is logged instead of crashing the process.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    private static final Logger logger = LoggerFactory.getLogger(ErrorConsumer.class);

    @Override
    public void accept(Throwable error) {
        logger.warn("Undeliverable error", error);
    }
}
