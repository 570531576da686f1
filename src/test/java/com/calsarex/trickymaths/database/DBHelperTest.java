/*
 * Checks, under Robolectric, that each of DBHelper's three insert calls stores its row in its own
 * table of the TrickyMaths.db file. It reads the three tables back through a single cross join on
 * a plain SQLite handle.
 */
package com.calsarex.trickymaths.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void itsInsertsLandInItsOwnTables() {
        Application app = RuntimeEnvironment.getApplication();
        DBHelper helper = new DBHelper(app);
        helper.insertUser("Player");
        helper.insertGame("True or False", 40, 30, 100);
        helper.insertChl("Levels", 3);

        // Opens the file by name instead of going through the helper, so the check does not depend
        // on the helper's own read methods; mode 0 is the private mode.
        SQLiteDatabase db = app.openOrCreateDatabase("TrickyMaths.db", 0, null);
        try (Cursor c = db.rawQuery("select uname, gname, best_score, last_score, cost, cname, current_level"
                + " from users, games, challenges", null)) {
            c.moveToFirst();
            // A cross join of three tables yields exactly one row only when each table holds
            // exactly one row, so a stray second insert into any of them would raise this count.
            assertEquals(1, c.getCount());
            assertEquals("Player", c.getString(0));
            assertEquals("True or False", c.getString(1));
            assertEquals(40, c.getInt(2));
            assertEquals(30, c.getInt(3));
            assertEquals(100, c.getInt(4));
            assertEquals("Levels", c.getString(5));
            assertEquals(3, c.getInt(6));
        }
    }
}
