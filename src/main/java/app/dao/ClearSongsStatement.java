package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class ClearSongsStatement extends B0.p_2 {
    public ClearSongsStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-12764642749102L);
        final String _query;
        _query = StringDecoder.decode(-12863426996910L, StringTable.table);
        return _query;
    }
}
