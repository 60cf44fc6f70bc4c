package app.util;

import java.util.Map;

/**
 * Stand-in for an analytics upload callback's shape (unknown service SDK): one log record.
 */
public interface LogSink {
    void log(String msg, int level, Throwable error, byte[] payload, Map metadata);
}
