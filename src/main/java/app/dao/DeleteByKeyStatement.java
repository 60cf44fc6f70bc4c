package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteByKeyStatement extends B0.p_2 {
    public DeleteByKeyStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-6747393567406L);
        final String _query;
        _query = StringDecoder.decode(-6983616768686L, StringTable.table);
        return _query;
    }
}
