package app.dao;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PlayerDatabase over the app's own DAOs whose SQLite is scripted, since the schema and queries
 * are hidden text: each query answers with the next queued rows, and every compile, bind, execute
 * and transaction step is written to {@link #log} ("sql:..", "long@2=5", "string@1=a", "null@3",
 * "executeInsert", "begin", "success", "end").
 */
public final class ScriptedDatabase extends PlayerDatabase {
    public final List<String> log = new ArrayList<>();
    private final ArrayDeque<Object[][]> answers = new ArrayDeque<>();
    private long nextRowId = 100;

    /** Queues the rows of the next query, each row's values in the order the DAO looks its columns up. */
    public ScriptedDatabase answer(Object[]... rows) {
        answers.add(rows);
        return this;
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        log.add("sql:" + query.getSql());
        query.bindTo(recorder(SupportSQLiteProgram.class));
        Object[][] rows = answers.isEmpty() ? new Object[0][] : answers.remove();
        int width = rows.length == 0 ? 1 : rows[0].length;
        String[] columns = new String[width];
        for (int i = 0; i < width; i++) {
            columns[i] = "c" + i;
        }
        // Column i is the i-th name the DAO asks for.
        MatrixCursor cursor = new MatrixCursor(columns) {
            final Map<String, Integer> asked = new HashMap<>();

            @Override
            public int getColumnIndex(String name) {
                return asked.computeIfAbsent(name, k -> asked.size());
            }
        };
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        log.add("sql:" + sql);
        return recorder(SupportSQLiteStatement.class);
    }

    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("bindNull")) {
                log.add("null@" + args[0]);
            } else if (name.startsWith("bind")) {
                log.add(name.substring(4).toLowerCase() + "@" + args[0] + "=" + args[1]);
            } else if (name.startsWith("execute")) {
                log.add(name);
            }
            return name.equals("executeInsert") ? (Object) nextRowId++ : name.equals("executeUpdateDelete") ? (Object) 1 : null;
        }));
    }

    @Override
    public void assertNotMainThread() {
    }

    @Override
    public void beginTransaction() {
        log.add("begin");
    }

    @Override
    public void setTransactionSuccessful() {
        log.add("success");
    }

    @Override
    public void endTransaction() {
        log.add("end");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this);
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public CacheDao getTrackDao() {
        return new CacheDaoImpl(this);
    }

    @Override
    public SongDao getFolderDao() {
        return new SongDaoImpl(this);
    }

    @Override
    public AltCacheDao getSettingsDao() {
        return new HistoryDaoImpl(this);
    }

    @Override
    public QueueDao getProfileDao() {
        return new QueueDaoImpl(this);
    }

    @Override
    public PlayerStateDao getPlaylistDao() {
        return new PlayerStateDaoImpl(this);
    }
}
