/*
 * A LogSink that passes every log call to delegate, with message, level, error, payload and
 * metadata unchanged; log casts delegate to EventSink.
 */
package app.playback2;

import app.util.EventSink;
import app.util.LogSink;

import java.util.LinkedList;
import java.util.Map;

public final class LogForwarder implements LogSink {

	public final Object delegate;

	public LogForwarder() {
		this.delegate = new LinkedList<>();
	}

	public LogForwarder(EventSink dest) {
		this.delegate = dest;
	}

	@Override
	public void log(String msg, int level, Throwable error, byte[] payload,
	                Map metadata) {
		((EventSink) delegate).record(msg, level, error, payload, metadata);
	}
}
