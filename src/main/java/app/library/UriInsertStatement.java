/*
 * Insert adapter for murglar_uri: EntityInsertionAdapter acquires this statement, calls bind with
 * one entity and executes it, and MurglarUriDao.insert runs it in a transaction.
 */
package app.library;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MurglarUri;

public final class UriInsertStatement extends EntityInsertionAdapter<MurglarUri> {
    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the rowid, while id 5 is stored as
        // 5; OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `murglar_uri` (`id`,`uri`,`name`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, MurglarUri entity) {
        // Bind positions follow the column list: 1 id, 2 uri, 3 name.
        statement.bindLong(1, entity.id);
        String uri = entity.uri;
        if (uri == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uri);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
    }

    public UriInsertStatement(RoomDatabase database) {
        super(database);
    }
}
