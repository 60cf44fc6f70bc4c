package app.library;

import B0.l_2;
import B0.p_2;

public final class UriDeleteAllStatement extends p_2 {
    @Override // B0.p_2
    public final String c() {
        // Has no WHERE clause, so it empties the whole murglar_uri table.
        return "DELETE FROM murglar_uri";
    }

    public UriDeleteAllStatement(l_2 database) {
        super(database);
    }
}
