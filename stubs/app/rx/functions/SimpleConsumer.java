package app.rx.functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stand-in name for RxJava 3's Consumer of any value, as the queue store's error callbacks use it.
 */
public interface SimpleConsumer extends Consumer<Object> {
}
