/*
 * A holder for one static logger, LOG, named after this class.
 */
package state;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggerHolder {
    public static final Logger LOG = LoggerFactory.getLogger(LoggerHolder.class);
}
