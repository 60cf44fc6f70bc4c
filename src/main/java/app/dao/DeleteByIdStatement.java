package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteByIdStatement extends B0.p_2 {
    public DeleteByIdStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-7219839969966L);
        final String _query;
        _query = StringDecoder.decode(-7387343694510L, StringTable.table);
        return _query;
    }
}
