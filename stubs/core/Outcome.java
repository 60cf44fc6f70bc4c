package core;

/**
 * Kotlin's function marker under the name the copied Kotlin function interfaces use.
 */
public interface Outcome<R> extends kotlin.Function<R> {
}
