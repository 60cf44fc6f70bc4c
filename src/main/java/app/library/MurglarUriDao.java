package app.library;

import B0.l_2;
import B0.n_2;

import D0.a_2;

import G0.f_2;

import android.database.Cursor;

import app.entity.MurglarUri;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import java.util.ArrayList;

/**
 * Every call runs db.b() first. Writes call o() only after the statement succeeds and call j() in
 * a finally.
 */
public final class MurglarUriDao implements UriDao {
    public final l_2 database;
    public final UriInsertStatement insertStatement;
    public final UriDeleteByUriStatement deleteByUriStatement;
    public final UriDeleteAllStatement deleteAllStatement;

    public MurglarUriDao(MurglarDatabase murglarDatabase) {
        this.database = murglarDatabase;
        this.insertStatement = new UriInsertStatement(murglarDatabase);
        new UriDeleteByIdStatement(murglarDatabase);
        this.deleteByUriStatement = new UriDeleteByUriStatement(murglarDatabase);
        this.deleteAllStatement = new UriDeleteAllStatement(murglarDatabase);
    }

    @Override
    public final ArrayList getAll() {
        n_2 query = n_2.k(0, "SELECT * FROM murglar_uri");
        l_2 db = this.database;
        db.b();
        Cursor cursor = db.l(query, null);
        try {
            int idIndex = a_2.a(cursor, "id");
            int uriIndex = a_2.a(cursor, "uri");
            int nameIndex = a_2.a(cursor, "name");
            // Sized from the row count, so the list needs no growth while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String rowUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String rowName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                MurglarUri entity = new MurglarUri(rowUri, rowName);
                // The id is set separately because the constructor takes only uri and name.
                entity.id = cursor.getLong(idIndex);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // Cursor and query are released even when reading a row throws.
            cursor.close();
            query.l();
        }
    }

    @Override
    public final void clear() {
        l_2 db = this.database;
        db.b();
        UriDeleteAllStatement uriDeleteAllStatement = this.deleteAllStatement;
        f_2 statement = uriDeleteAllStatement.a();
        try {
            // The inner finally runs j() whether w() throws or not. The outer one always hands the
            // statement back through d().
            db.c();
            try {
                statement.w();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            uriDeleteAllStatement.d(statement);
        }
    }

    @Override
    public final long insert(MurglarUri murglarUri) {
        l_2 db = this.database;
        db.b();
        db.c();
        try {
            // o() is reached only if g() returns, so a failed insert skips it. j() still runs.
            long id = this.insertStatement.g(murglarUri);
            db.o();
            return id;
        } finally {
            db.j();
        }
    }

    @Override
    public final MurglarUri findByUri(String uri) {
        n_2 query = n_2.k(1, "SELECT * FROM murglar_uri WHERE uri=?");
        // A null uri binds NULL, and uri=NULL matches no row, so the result is null.
        if (uri == null) {
            query.C(1);
        } else {
            query.t(1, uri);
        }
        l_2 db = this.database;
        db.b();
        String rowName = null;
        Cursor cursor = db.l(query, null);
        try {
            int idIndex = a_2.a(cursor, "id");
            int uriIndex = a_2.a(cursor, "uri");
            int nameIndex = a_2.a(cursor, "name");
            MurglarUri result = null;
            // Only the first matching row is read. Any further rows with the same uri are ignored.
            if (cursor.moveToFirst()) {
                String rowUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                if (!cursor.isNull(nameIndex)) {
                    rowName = cursor.getString(nameIndex);
                }
                MurglarUri entity = new MurglarUri(rowUri, rowName);
                entity.id = cursor.getLong(idIndex);
                result = entity;
            }
            return result;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final void remove(String uri) {
        l_2 db = this.database;
        db.b();
        UriDeleteByUriStatement uriDeleteByUriStatement = this.deleteByUriStatement;
        f_2 statement = uriDeleteByUriStatement.a();
        // A null uri binds NULL, so nothing is deleted.
        if (uri == null) {
            statement.C(1);
        } else {
            statement.t(1, uri);
        }
        try {
            db.c();
            try {
                statement.w();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            uriDeleteByUriStatement.d(statement);
        }
    }
}
