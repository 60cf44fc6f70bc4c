package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.di.DatabaseFactory;
import app.entity.MurglarUri;

import com.fenleno.car.mp3player.murglar.MurglarDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The murglar_uri list, through the database the app's own factory opens with real Room. */
@RunWith(RobolectricTestRunner.class)
public class MurglarUriDaoTest {
    private MurglarDatabase database;
    private UriDao dao;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        database = (MurglarDatabase) new DatabaseFactory(new app.di.StringKeyHolder(), () -> context).get();
        dao = database.getUriDao();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void insertedUrisAreListedFoundAndRemoved() {
        long first = dao.insert(new MurglarUri("content://provider/tracks/1", "One"));
        long second = dao.insert(new MurglarUri("content://provider/tracks/2", null));
        assertTrue(second > first && first > 0);

        List<MurglarUri> all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals(first, all.get(0).id);
        assertEquals("content://provider/tracks/1", all.get(0).uri);
        assertEquals("One", all.get(0).name);
        assertNull(all.get(1).name);

        MurglarUri found = dao.findByUri("content://provider/tracks/2");
        assertEquals(second, found.id);
        assertNull(dao.findByUri("content://provider/tracks/3"));
        assertNull(dao.findByUri(null));

        dao.remove("content://provider/tracks/1");
        assertNull(dao.findByUri("content://provider/tracks/1"));
        assertEquals(1, dao.getAll().size());

        dao.clear();
        assertTrue(dao.getAll().isEmpty());
    }
}
