package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongInsertAdapter extends B0.e_2 {
    public SongInsertAdapter(B0.l_2 _db) {
        super(_db);
    }

    @Override
    public String c() {
        return StringDecoder.decode(-10149007665838L, StringTable.table);
    }

    /**
     * Five positions in order: rowId, title, path, position, dateAdded. A null title or path takes
     * C instead of t.
     */
    @Override
    public void e(G0.f_2 stmt, Object serialized) {
        Song _arg;
        _arg = (Song) serialized;
        stmt.X(1, _arg.rowId);

        final String _tmpTitle = _arg.title;
        if (_tmpTitle == null) {
            stmt.C(2);
        } else {
            stmt.t(2, _tmpTitle);
        }
        final String _tmpPath = _arg.path;
        if (_tmpPath == null) {
            stmt.C(3);
        } else {
            stmt.t(3, _tmpPath);
        }
        stmt.X(4, _arg.position);
        stmt.X(5, _arg.dateAdded);
    }
}
