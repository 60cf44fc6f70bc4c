package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteByPositionStatement extends B0.p_2 {
    public DeleteByPositionStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-7941394475694L);
        final String _query;
        _query = StringDecoder.decode(-8078833429166L, StringTable.table);
        return _query;
    }
}
