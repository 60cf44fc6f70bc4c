package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class UpdateDateStatement extends B0.p_2 {
    public UpdateDateStatement(B0.l_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // load runs on every c() call, before StringTable.table is read for the query.
        StringTable.load(-7554847419054L);
        final String _query;
        _query = StringDecoder.decode(-7748120947374L, StringTable.table);
        return _query;
    }
}
