package D0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Adapter: Room's CursorUtil under the name the DAO code uses. */
public final class a_2 {
    private a_2() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
