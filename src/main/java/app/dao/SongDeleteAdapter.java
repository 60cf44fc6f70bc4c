package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class SongDeleteAdapter extends B0.d_2 {
    public SongDeleteAdapter(B0.l_2 _db) {
        super(_db);
    }

    @Override
    public String c() {
        return StringDecoder.decode(-10638633937582L, StringTable.table);
    }

    @Override
    public void e(G0.f_2 stmt, Object serialized) {
        Song _arg;
        _arg = (Song) serialized;
        // Only rowId is bound; the other Song fields play no part.
        stmt.X(1, _arg.rowId);
    }
}
