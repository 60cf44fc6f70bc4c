package app.library;

import B0.l_2;
import B0.p_2;

public final class UriDeleteByUriStatement extends p_2 {
    @Override // B0.p_2
    public final String c() {
        // Binding null deletes nothing, since uri = NULL is never true in SQL.
        return "DELETE FROM murglar_uri WHERE uri=?";
    }

    public UriDeleteByUriStatement(l_2 database) {
        super(database);
    }
}
