/*
 * Launches the app the way the launcher does and checks the first run: the welcome settings
 * screen, then the menu over a database seeded with user 1, the true-or-false game and 300 levels.
 * It also checks invariants of every seeded level. A last test checks that a launch after the
 * stored day has passed starts the next daily activity row.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchWelcomesThenOpensTheMenuOverAFreshDatabase() throws Exception {
        // On first launch MainActivity finishes at once and starts the welcome screen instead.
        assertTrue(Screens.launch().isFinishing());
        Activity welcome = Screens.next();
        assertEquals(SettingsActivity.class, welcome.getClass());
        assertEquals("Welcome", Screens.text(welcome, R.id.settings_head_tv));

        welcome.findViewById(R.id.ok_button).performClick();
        Activity menu = Screens.next();
        assertEquals(MainActivity.class, menu.getClass());
        assertEquals("Arcade", Screens.text(menu, R.id.arcade_button));
        TMDatabase db = new TMDatabase(menu);
        assertEquals(1, db.getUser(1).getU_id());
        assertEquals(Values.gid_TF, db.getGame(Values.gid_TF, 1).getG_id());
        assertEquals(300, db.getAllChallenges(1)[299].getLevel());
    }

    @Test
    public void everyLevelIsPlayableAndTheGameTypesGoRound() throws Exception {
        Challenges[] levels = new TMDatabase(Screens.menu()).getAllChallenges(1);
        for (int i = 0; i < 300; i++) {
            Challenges c = levels[i];
            assertEquals(i + 1, c.getLevel());
            // Game types cycle every 4 levels from chl_type_Survival: level 1 is Survival, level 2
            // the type after it, and level 5 Survival again.
            assertEquals(Values.chl_type_Survival + i % 4, c.getGametype());
            // Question types use only the letters - + M D S C.
            assertTrue(c.getQtype().matches("[-+MDSC]+"));
            assertTrue(c.getStar1() < c.getStar2() && c.getStar2() < c.getStar3());
            // The three-star score must be reachable, so it cannot exceed the number of questions
            // times the marks per question.
            assertTrue(c.getStar3() <= c.getNoofques() * c.getMarkperques());
            assertTrue(c.getWrongLimit() >= 1 && c.getTimeinsecs() > 0 && c.getUscore() == 0);
        }
        assertEquals("+-", levels[0].getQtype());
        assertEquals("+-MDSC", levels[299].getQtype());
    }

    @Test
    public void aNewDayStartsTheNextDailyActivity() throws Exception {
        Activity menu = Screens.menu();
        TMDatabase db = new TMDatabase(menu);
        DailyActivity yesterday = db.getDailyActivity(0, 1);
        assertEquals(MenuFunctions.getCurrentDate(), yesterday.getDate());
        // Moving the stored date into the past makes the next launch treat today as a new day.
        yesterday.setDate("01-01-2011");
        db.updateDailyActivity(yesterday);

        Screens.launch();
        // The daily activity id moves from 0 to 1, and the new row carries today's date.
        assertEquals(1, MenuFunctions.getDA_ID(menu));
        assertEquals(MenuFunctions.getCurrentDate(), db.getDailyActivity(1, 1).getDate());
    }
}
