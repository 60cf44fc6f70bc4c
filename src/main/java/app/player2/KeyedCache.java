/*
 * Wraps one raw, initially empty HashMap exposed as a public field.
 */
package app.player2;

import java.util.HashMap;

public final class KeyedCache {

    public final HashMap entries = new HashMap();
}
