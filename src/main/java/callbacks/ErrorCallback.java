/*
 * Consumer that logs every error it receives at warn level, with its stack trace and the error's
 * toString as the message.
 */
package callbacks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error end of the view models' app-bus subscriptions: the error is logged.
 */
public final class ErrorCallback implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorCallback.class);

    @Override
    public void accept(Throwable error) {
        LOG.warn(error.toString(), error);
    }
}
