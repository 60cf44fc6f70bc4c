package app.library;

import B0.l_2;
import B0.p_2;

/**
 * Deletes rows whose id equals the one bound parameter.
 */
public final class UriDeleteByIdStatement extends p_2 {
    @Override // B0.p_2
    public final String c() {
        return "DELETE FROM murglar_uri WHERE id = ?";
    }

    public UriDeleteByIdStatement(l_2 database) {
        super(database);
    }
}
