package app.player2;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextHolder {

    /** Logger usado pelo DiskScanner. */
    public static final Logger logger = LoggerFactory.getLogger(ContextHolder.class);
    /** O contexto da aplicação. */
    public final Context context;

    /**
     * Holds the Context that DiskScanner reads strings from and passes to AppUtils.prepare.
     */
    public ContextHolder(Context context) {
        this.context = context;
    }
}
