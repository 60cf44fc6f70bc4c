package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteSongByIdStatement extends B0.p_2 {
    public DeleteSongByIdStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-12412455430830L);
        final String _query;
        _query = StringDecoder.decode(-12588549089966L, StringTable.table);
        return _query;
    }
}
