package B0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

/**
 * Adapter: Room's DatabaseConfiguration under the name the generated database code uses:
 * a = context, b = name, c = the open-helper factory (c.a = create).
 */
public final class b_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final Factory c;

    public b_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new Factory();
    }

    public final class Factory {
        public G0.c_2 a(G0.c_2.b_2 config) {
            return new G0.c_2(configuration.sqliteOpenHelperFactory.create(config.configuration));
        }
    }
}
