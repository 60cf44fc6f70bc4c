package b5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the performance-monitoring service's trace-metric message (Firebase Performance, not served here):
 * name, start (µs), duration (µs), counters, child traces, attributes and sessions, filled through its builder.
 */
public final class n_2 {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new HashMap<>();
    public final List<n_2> subtraces = new ArrayList<>();
    public final Map<String, String> customAttributes = new HashMap<>();
    public final List<l_2> perfSessions = new ArrayList<>();

    public static a_2 W() {
        return new a_2();
    }

    /** The attribute map of a message under construction. */
    public static Map<String, String> H(n_2 message) {
        return message.customAttributes;
    }

    /** Adds sessions to a message under construction. */
    public static void J(n_2 message, List sessions) {
        message.perfSessions.addAll(sessions);
    }

    public static final class a_2 {
        public final n_2 v = new n_2();

        public void x(String name) {
            v.name = name;
        }

        public void v(long startUs) {
            v.clientStartTimeUs = startUs;
        }

        public void w(long durationUs) {
            v.durationUs = durationUs;
        }

        public void u(String counter, long count) {
            v.counters.put(counter, count);
        }

        public void t(n_2 subtrace) {
            v.subtraces.add(subtrace);
        }

        /** Makes the message writable; it always is here. */
        public void o() {
        }

        /**
         * Returns the live message, so later builder calls still change it, whereas a built
         * protobuf message is not changed by its builder afterwards.
         */
        public n_2 m() {
            return v;
        }
    }
}
