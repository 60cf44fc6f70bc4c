package app.functions;

import io.reactivex.rxjava3.functions.Function;

/** The app's name for RxJava's Function (R8-renamed); hands on to the real interface. */
public interface SimpleFunction extends Function<Object, Object> {
}
