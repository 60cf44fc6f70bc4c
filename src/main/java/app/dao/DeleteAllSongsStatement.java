package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class DeleteAllSongsStatement extends B0.p_2 {
    public DeleteAllSongsStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-11802570074798L);
        final String _query;
        _query = StringDecoder.decode(-12107512752814L, StringTable.table);
        return _query;
    }
}
