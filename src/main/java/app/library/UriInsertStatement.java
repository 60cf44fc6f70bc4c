package app.library;

import B0.e_2;
import B0.l_2;

import G0.f_2;

import app.entity.MurglarUri;

public final class UriInsertStatement extends e_2 {
    @Override // B0.p_2
    public final String c() {
        // nullif turns an id of 0 into NULL so the database assigns one. OR ABORT fails the insert
        // on a constraint clash.
        return "INSERT OR ABORT INTO `murglar_uri` (`id`,`uri`,`name`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // B0.e_2
    public final void e(f_2 statement, Object obj) {
        MurglarUri entity = (MurglarUri) obj;
        statement.X(1, entity.id);
        String uri = entity.uri;
        if (uri == null) {
            statement.C(2);
        } else {
            statement.t(2, uri);
        }
        String name = entity.name;
        if (name == null) {
            statement.C(3);
        } else {
            statement.t(3, name);
        }
    }

    public UriInsertStatement(l_2 database) {
        super(database);
    }
}
