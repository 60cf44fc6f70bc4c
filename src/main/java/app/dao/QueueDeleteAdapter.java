package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.d_2;
import B0.l_2;
import G0.f_2;

public final class QueueDeleteAdapter extends d_2 {
    @Override
    public final String c() {
        return StringDecoder.decode(-44637595052718L, StringTable.strings);
    }

    /**
     * Binds id at 1, path at 2 and the id again at 3, so its text from c() takes three values.
     */
    @Override
    public final void e(f_2 statement, Object object) {
        QueueItem queueItem = (QueueItem) object;
        statement.X(1, queueItem.id);
        String path = queueItem.path;
        if (path == null) {
            statement.C(2);
        } else {
            statement.t(2, path);
        }
        statement.X(3, queueItem.id);
    }

    public QueueDeleteAdapter(l_2 database) {
        super(database);
    }
}
