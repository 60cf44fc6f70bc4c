package app.functions;

import io.reactivex.rxjava3.functions.Consumer;

/** The app's name for RxJava's Consumer (R8-renamed); hands on to the real interface. */
public interface SimpleConsumer extends Consumer<Object> {
}
