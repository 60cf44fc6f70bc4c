package X4;

import java.util.List;

/**
 * Stand-in for the performance-monitoring service's session (Firebase Performance, not served here): its id, and
 * the conversion of a session list to their protos (null for an empty list).
 */
public final class a_2 {
    public final String id;

    public a_2(String id) {
        this.id = id;
    }

    public static b5.l_2[] b(List<a_2> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        b5.l_2[] protos = new b5.l_2[sessions.size()];
        for (int i = 0; i < protos.length; i++) {
            protos[i] = new b5.l_2(sessions.get(i).id);
        }
        return protos;
    }
}
