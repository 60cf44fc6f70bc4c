package app.util;

import java.util.Map;

/**
 * Stand-in for an analytics upload callback's shape (unknown service SDK): where LogForwarder
 * hands its records.
 */
public interface EventSink {
    void record(String msg, int level, Throwable error, byte[] payload, Map metadata);
}
