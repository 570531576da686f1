/*
 * Exercises TMDatabase's insert, read, update and delete methods for each table on tables created
 * in a @Before step. It also checks that rows are filtered by uid and that a missing row reads as
 * null. Two builders make an opponent row and a level row with fixed values. A row-count helper
 * reads tables straight by name, so deletes are checked without relying on the class's own
 * getters.
 */
package com.calsarex.trickymaths.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TMDatabaseTest {
    private TMDatabase db;

    @Before
    public void createTables() {
        db = new TMDatabase(RuntimeEnvironment.getApplication());
        // Every test inserts right away, so the tables must exist before its first statement.
        db.createTables();
    }

    private long rows(String table) {
        // queryNumEntries runs a COUNT(*) on the named table, so these table names must match the
        // ones TMDatabase writes to.
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    private static MultiOppDetail opponent(int oId, String nickName, int uid) {
        MultiOppDetail d = new MultiOppDetail();
        d.setoId(oId);
        d.setDisplayName("Name " + oId);
        d.setNickName(nickName);
        d.setCountry("IN");
        d.setTotalGames(3);
        d.setWins(2);
        d.setLose(1);
        d.setUid(uid);
        return d;
    }

    private static Challenges level(int level, int uid) {
        // Only the level and the uid vary between rows. The first argument is 5 for every row, and
        // the first test expects deleteChallenges(5) to remove both of its levels at once.
        return new Challenges(5, level, 10, "+-", 101, 10, 10, 10, 5, 50, 70, 90, uid, 0, "");
    }

    @Test
    public void everyTableWritesReadsUpdatesAndDeletesARow() {
        db.insertGame(new TMGames(5, "True or False", 0, 0, 0, 1));
        TMGames game = db.getGame(5, 1);
        game.setBest_score(40);
        db.updateGames(game);
        // Reading the row back through getGame, instead of checking the edited object, proves that
        // updateGames wrote it.
        assertEquals(40, db.getGame(5, 1).getBest_score());
        db.deleteGame(5);
        assertEquals(0, rows("tf_games"));

        db.insertChallenges(level(1, 1));
        db.insertChallenges(level(2, 1));
        // The array is filled by position, not by level number, so index 1 here is level 2.
        Challenges[] levels = db.getAllChallenges(1);
        assertEquals("+-", levels[1].getQtype());
        levels[1].setUscore(80);
        db.updateChallenges(levels[1]);
        assertEquals(80, db.getChallenge(2, 1).getUscore());
        // Level 1 still scoring 0 shows that the update matched only level 2's row, not every row
        // of the uid.
        assertEquals(0, db.getChallenge(1, 1).getUscore());
        db.deleteChallenges(5);
        assertEquals(0, rows("tf_challenges"));

        db.insertUser(new Users(1, "Player", 0, 0, "", 0, "en", 1, 1, 1, 1));
        Users user = db.getUser(1);
        user.setCoins(25);
        db.updateUsers(user);
        assertEquals(25, db.getUser(1).getCoins());
        assertEquals("en", db.getUser(1).getLang());
        db.deleteUser(1);
        assertEquals(0, rows("tf_user"));

        db.insertDailyActivity(new DailyActivity(0, "10-12-2026", 0, 0, 0, 0, 1));
        DailyActivity today = db.getDailyActivity(0, 1);
        today.setNo_of_questions(12);
        db.updateDailyActivity(today);
        assertEquals(12, db.getDailyActivity(0, 1).getNo_of_questions());
        db.deleteDailyActivity(0);
        assertEquals(0, rows("tf_daily_activity"));

        db.insertMOPDetails(opponent(1, "ace", 1));
        db.insertMOPDetails(opponent(2, "bee", 1));
        // The list for uid 1 comes back in the order the opponents were inserted, so index 1 is
        // the second one.
        assertEquals("bee", db.getMOPDetailsFull(1).get(1).getNickName());
        MultiOppDetail ace = db.getMOPDetails(1, 1);
        ace.setWins(3);
        db.updateMultiOppDetail(ace);
        assertEquals(3, db.getMOPDetails(1, 1).getWins());
        // Opponent 2 keeping its 2 wins shows that updateMultiOppDetail changed only the row of
        // oId 1.
        assertEquals(2, db.getMOPDetails(2, 1).getWins());
        db.deleteMultiOppDetail(1);
        // Deleting oId 1 leaves one of the two opponents of uid 1.
        assertEquals(1, db.getMOPDetailsFull(1).size());

        db.insertVar(new Var(7, 1, 1));
        Var var = db.getVar(7, 1);
        var.setVal(2);
        db.updateVar(var);
        assertEquals(2, db.getVar(7, 1).getVal());
        db.deleteVar(7);
        assertEquals(0, rows("tf_ivar"));
    }

    @Test
    public void rowsOfAnotherUidAreKeptApart() {
        // Levels 1 and 3 belong to uid 1, and levels 2 and 1 belong to uid 2. They are inserted
        // interleaved, so any filtering by position alone would mix them up.
        db.insertChallenges(level(1, 1));
        db.insertChallenges(level(2, 2));
        db.insertChallenges(level(3, 1));
        db.insertChallenges(level(1, 2));
        db.insertMOPDetails(opponent(1, "ace", 1));
        db.insertMOPDetails(opponent(2, "bee", 2));

        Challenges[] mine = db.getAllChallenges(1);
        // uid 1's array holds level 1 at index 0 and level 3 at index 1. It has more slots than
        // matches, and the unused slot stays null.
        assertEquals(3, mine[1].getLevel());
        assertNull(mine[2]);
        assertEquals(2, db.getChallenge(1, 2).getUid());
        assertEquals(1, db.getMOPDetailsFull(2).size());
        assertEquals("bee", db.getMOPDetailsFull(2).get(0).getNickName());
        Challenges theirs = db.getChallenge(2, 2);
        theirs.setUscore(90);
        theirs.setUid(1);
        // After the uid is changed to 1, the update looks for level 2 of uid 1, which does not
        // exist, so it reports 0 rows changed.
        assertEquals(0, db.updateChallenges(theirs));
    }

    @Test
    public void aMissingRowReadsAsNull() {
        db.insertChallenges(level(1, 1));
        // Only level 1 of uid 1 exists, so both another level and another uid miss.
        assertNull(db.getChallenge(2, 1));
        // A uid with no levels gives null, not an empty array.
        assertNull(db.getAllChallenges(2));
        assertNull(db.getGame(5, 1));
        assertNull(db.getUser(1));
        assertNull(db.getVar(7, 1));
        assertNull(db.getMOPDetails(1, 1));
        assertNull(db.getDailyActivity(0, 1));
    }
}
