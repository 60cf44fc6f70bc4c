/*
 * Converts a Firebase Performance Trace into the n_2 message built from n_2.W(), copying scalar
 * trace fields and one entry per counter. Child traces are converted recursively with new
 * converters, then attributes and non-null sessions are added before builder.m() produces the
 * result.
 */
package app.tracing;

import androidx.annotation.NonNull;

import b5.l_2;
import b5.n_2;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TraceConverter {
    
    @NonNull
    public final Trace trace;
    
    public TraceConverter(@NonNull final Trace trace) {
        this.trace = trace;
    }
    
    @NonNull
    public n_2 toProto() {
        n_2.a_2 builder = n_2.W();
        builder.x(trace.x);
        builder.v(trace.E.e);
        builder.w(trace.E.b(trace.F));
        // Set traces counters
        for (Counter counter : trace.y.values()) {
            builder.u(counter.e, counter.v.get());
        }
        // Add child traces
        if (!trace.B.isEmpty()) {
            for (Trace childTrace : trace.B) {
                // Each child is converted depth-first with its own converter, so deeply nested
                // traces deepen the call stack.
                builder.t(new TraceConverter(childTrace).toProto());
            }
        }
        // Add attributes
        final Map<String, String> attributes = trace.getAttributes();
        builder.o();
        n_2.H(builder.v).putAll(attributes);
        // Add sessions, skipping null entries
        final List<X4.a_2> sessions;
        // The session list is copied under its own lock so concurrent changes cannot alter it
        // mid-iteration; null entries are dropped and the copy is made read-only.
        synchronized (trace.A) {
            final ArrayList<X4.a_2> nonNullSessions = new ArrayList<>();
            for (X4.a_2 session : trace.A) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        final l_2[] perfSessionsArray = X4.a_2.b(sessions);
        // The conversion can yield null, and then no sessions are set on the message.
        if (perfSessionsArray != null) {
            final List<l_2> sessionsList = Arrays.asList(perfSessionsArray);
            builder.o();
            n_2.J(builder.v, (List) sessionsList);
        }
        return builder.m();
    }
    
}
