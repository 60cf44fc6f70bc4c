package app.rx.functions;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stand-in name for RxJava 3's Action, as the queue store's completion callback uses it.
 */
public interface Releaser extends Action {
}
