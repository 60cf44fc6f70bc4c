/*
 * Four-argument callback taking plain Objects and returning an SQLiteCursor, whatever R is.
 */
package functions;

import kotlin.Function;

import android.database.sqlite.SQLiteCursor;

public interface QuadFunction<P1, P2, P3, P4, R> extends Function<R> {
    SQLiteCursor apply(Object p1, Object p2, Object p3, Object p4);
}
