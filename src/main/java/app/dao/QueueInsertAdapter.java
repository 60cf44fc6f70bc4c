package app.dao;

import strings.StringDecoder;
import app.crypto.StringTable;
import B0.e_2;
import B0.l_2;
import G0.f_2;

public final class QueueInsertAdapter extends e_2 {
    @Override
    public final String c() {
        return StringDecoder.decode(-44332652374702L, StringTable.strings);
    }

    /**
     * Binds id at 1 and path at 2. A null path is bound with C(2) and reads back as null in
     * getAll.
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
    }

    public QueueInsertAdapter(l_2 database) {
        super(database);
    }
}
