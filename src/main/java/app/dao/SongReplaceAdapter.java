package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongReplaceAdapter extends B0.d_2 {
    public SongReplaceAdapter(B0.l_2 _db) {
        super(_db);
    }

    @Override
    public String c() {
        return StringDecoder.decode(-11304353868462L, StringTable.table);
    }

    @Override
    public void e(G0.f_2 stmt, Object serialized) {
        Song _arg;
        _arg = (Song) serialized;
        // Same first five positions as the insert adapter: rowId, title, path, position,
        // dateAdded.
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
        // The sixth value repeats rowId from the same field as the first, so the two never differ.
        stmt.X(6, _arg.rowId);
    }
}
