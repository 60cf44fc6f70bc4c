package app.dao;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class EntryDeleteAdapter extends B0.d_2 {
    public EntryDeleteAdapter(B0.l_2 _db) {
        super(_db);
    }

    @Override
    public String c() {
        return StringDecoder.decode(-6584184810158L, StringTable.table);
    }

    @Override
    public void e(G0.f_2 stmt, Object serialized) {
        CacheEntry _arg;
        _arg = (CacheEntry) serialized;
        // Only rowId is bound; url, title, date and timestamp play no part.
        stmt.X(1, _arg.rowId);
    }
}
