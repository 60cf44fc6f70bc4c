/*
 * Subclasses PlayerDatabase so the app's DAO implementations run unchanged over faked SQLite.
 * query and compileStatement return java.lang.reflect.Proxy recorders, and these recorders log and
 * collect every bind. A query takes its rows from the answer queue first, then from kept by its
 * first bound value, and otherwise gets none. An execute call can overwrite a kept row in place,
 * so a later query with nothing queued sees the written values.
 */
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
import java.util.TreeMap;

/**
 * A PlayerDatabase over the app's own DAOs whose SQLite is scripted, since the schema and queries
 * are hidden text: each query answers with the next queued rows, and every compile, bind, execute
 * and transaction step is written to {@link #log} ("sql:..", "long@2=5", "string@1=a", "null@3",
 * "executeInsert", "begin", "success", "end"). Rows kept with {@link #keep} stand in for a table keyed by their
 * first value: a query with nothing queued gets the row of its first bound value, and a write that binds a kept
 * row's key first, with a value for each column, replaces that row.
 */
public final class ScriptedDatabase extends PlayerDatabase {
    public final List<String> log = new ArrayList<>();
    /**
     * FIFO: answer adds to the tail and each query removes one array of rows from the head.
     */
    private final ArrayDeque<Object[][]> answers = new ArrayDeque<>();
    /**
     * The row ids that executeInsert returns start at 100 and grow by one per insert.
     */
    private long nextRowId = 100;
    /**
     * Rows are stored, not copied, so writes from the recorder change the caller's arrays too.
     */
    public final Map<Object, Object[]> kept = new HashMap<>();

    /** Keeps rows (first value a Long key) that unqueued queries read and writes replace. */
    public ScriptedDatabase keep(Object[]... rows) {
        for (Object[] row : rows) {
            kept.put(row[0], row);
        }
        return this;
    }

    /** Queues the rows of the next query, each row's values in the order the DAO looks its columns up. */
    public ScriptedDatabase answer(Object[]... rows) {
        answers.add(rows);
        return this;
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        log.add("sql:" + query.getSql());
        Map<Integer, Object> bound = new TreeMap<>();
        query.bindTo(recorder(SupportSQLiteProgram.class, bound));
        // Only the value bound at index 1 serves as the key; a query that binds nothing looks up
        // null.
        Object[] keptRow = kept.get(bound.get(1));
        // A kept row is cloned before it goes into the cursor.
        Object[][] rows = !answers.isEmpty() ? answers.remove()
                : keptRow != null ? new Object[][]{keptRow.clone()} : new Object[0][];
        // A cursor still needs at least one column when there are no rows, so the width is 1.
        int width = rows.length == 0 ? 1 : rows[0].length;
        String[] columns = new String[width];
        for (int i = 0; i < width; i++) {
            columns[i] = "c" + i;
        }
        // Column i is the i-th name the DAO asks for.
        MatrixCursor cursor = new MatrixCursor(columns) {
            // The map belongs to this cursor, so every query numbers its column names from 0
            // again.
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
        return recorder(SupportSQLiteStatement.class, new TreeMap<>());
    }

    /**
     * One handler serves both interfaces and goes by method name only, so bindLong, bindString and
     * any other bindX all take the generic bind branch.
     */
    private <T> T recorder(Class<T> type, Map<Integer, Object> bound) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("bindNull")) {
                log.add("null@" + args[0]);
                bound.put((Integer) args[0], null);
            } else if (name.startsWith("bind")) {
                // bindLong(2, 5) is logged as long@2=5: the method name without its bind prefix,
                // in lower case.
                log.add(name.substring(4).toLowerCase() + "@" + args[0] + "=" + args[1]);
                bound.put((Integer) args[0], args[1]);
            } else if (name.equals("clearBindings")) {
                bound.clear();
            } else if (name.startsWith("execute")) {
                log.add(name);
                // A kept row is overwritten only when the first bound value is its key and at
                // least as many values are bound as it has columns. For example, a 5-value row
                // with binds 1 to 5 takes them in order.
                Object[] row = kept.get(bound.get(1));
                if (row != null && bound.size() >= row.length) {
                    for (int i = 0; i < row.length; i++) {
                        row[i] = bound.get(i + 1);
                    }
                }
            }
            // executeInsert returns the next row id, executeUpdateDelete reports one changed row,
            // and every other call returns null.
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

    /**
     * Each getter builds a new DAO over this database, so all of its calls reach the scripted
     * query and compileStatement.
     */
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
