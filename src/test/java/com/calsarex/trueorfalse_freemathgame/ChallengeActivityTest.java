/*
 * Plays the challenge levels under Robolectric from a menu opened past the welcome screen. The
 * tests cover the level grid's locking, how each kind of level ends, scoring, keeping the best
 * stored score, and the back key. A level is opened either through the grid, whose started intent
 * levelStarted reads back, or directly with a "chl_level" extra. Each start is followed by 3300 ms
 * of idle time so the countdown passes before any answer. Cases are set up by changing the rows
 * the menu's first run seeded, through TMDatabase.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {
    private Activity menu;
    private TMDatabase db;

    @Before
    public void openTheMenu() throws Exception {
        menu = Screens.menu();
        // Opened on the menu's context, so it reads and changes the same rows the screens use.
        db = new TMDatabase(menu);
    }

    private Activity openGrid() throws Exception {
        menu.findViewById(R.id.challenges_button).performClick();
        return Screens.next();
    }

    private static int levelStarted() {
        Intent started = shadowOf(Screens.app()).getNextStartedActivity();
        // Gives 0 when nothing was started, so a locked tile reads as 0 instead of failing on
        // null. Each call also consumes the started intent it reads.
        return started == null ? 0 : started.getIntExtra("chl_level", 0);
    }

    /** Opens a level as the grid does and lets its 3-2-1-Go starter pass. */
    private Activity openLevel(int level) {
        Intent intent = new Intent(menu, ChallengeActivity.class).putExtra("chl_level", level);
        Activity activity = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        Screens.idle(3300);
        return activity;
    }

    private static boolean ended(Activity level) {
        return level.findViewById(R.id.gameEndLL).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theGridOpensLevelOneOnlyAndDrawsSquareTilesToTheLast() throws Exception {
        Challenges level299 = db.getChallenge(299, 1);
        level299.setUscore(level299.getStar1());
        db.updateChallenges(level299);
        GridView grid = (GridView) openGrid().findViewById(R.id.grid);

        // Position 1 is level 2, which is locked on a fresh database, so the click starts nothing.
        grid.performItemClick(null, 1, 0);
        assertEquals(0, levelStarted());
        grid.performItemClick(null, 0, 0);
        assertEquals(1, levelStarted());
        // Position 299 is the 300th and last tile.
        View last = grid.getAdapter().getView(299, null, grid);
        assertEquals("300", ((TextView) last.findViewById(R.id.levelTV)).getText().toString());
        // measured as a GridView measures its tiles: a square on the column's width
        last.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A width of 90 with an unspecified height must come out 90 high, so the tile takes its
        // height from its width.
        assertEquals(90, last.getMeasuredHeight());
    }

    @Test
    public void levelOnePlayedFromTheGridStoresItsScoreAndOpensLevelTwo() throws Exception {
        Activity gridScreen = openGrid();
        GridView grid = (GridView) gridScreen.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        Activity level = Screens.next();
        Screens.idle(3300);
        // Ten right answers must store 100 below, so each right answer on level 1 is worth 10.
        for (int i = 0; i < 10; i++)
            Screens.answer(level, true);
        Screens.idle(1000);

        assertEquals("Well done!", Screens.text(level, R.id.resultTV));
        assertEquals(100, db.getChallenge(1, 1).getUscore());
        // The timestamp is stored as the same string that getCurrentDate gives for today.
        assertEquals(MenuFunctions.getCurrentDate(), db.getChallenge(1, 1).getTimestamp());
        level.onBackPressed();
        // The level's result is delivered to the grid screen before the next click, which then
        // finds level 2 open.
        shadowOf(gridScreen).receiveResult(level.getIntent(), Activity.RESULT_CANCELED, null);
        grid.performItemClick(null, 1, 0);
        assertEquals(2, levelStarted());
    }

    @Test
    public void anAccuracyLevelEndsAfterMoreWrongAnswersThanItsLimit() {
        Challenges accuracy = db.getChallenge(3, 1);
        // On the seeded database level 3 is the accuracy type, in line with the four-level
        // rotation of types checked in MainActivityTest.
        assertEquals(Values.chl_type_accuracy, accuracy.getGametype());
        Activity level = openLevel(3);
        // Exactly the wrong limit must not end the level; only the wrong answer after it does.
        // Each wrong answer is followed by 600 ms of idle time.
        for (int i = 0; i < accuracy.getWrongLimit(); i++) {
            Screens.answer(level, false);
            Screens.idle(600);
        }
        assertTrue(!ended(level));
        Screens.answer(level, false);
        Screens.idle(1000);

        assertTrue(ended(level));
        assertEquals("Challenge failed", Screens.text(level, R.id.resultTV));
    }

    @Test
    public void aTimedLevelEndsWhenItsTimeRunsOut() {
        Challenges timed = db.getChallenge(2, 1);
        assertEquals(Values.chl_type_timed, timed.getGametype());
        Activity level = openLevel(2);
        Screens.answer(level, true);
        // Waits one second short of the level's time, so the level must still be running. The next
        // 1500 ms carries it past the limit.
        Screens.idle(timed.getTimeinsecs() * 1000 - 1000);
        assertTrue(!ended(level));
        Screens.idle(1500);

        assertTrue(ended(level));
        // The single right answer, worth 10, is the score stored when the time runs out.
        assertEquals(10, db.getChallenge(2, 1).getUscore());
    }

    @Test
    public void backWaitsOutTheStarterAndLeavesRightAfterAWrongAnswer() {
        Intent intent = new Intent(menu, ChallengeActivity.class).putExtra("chl_level", 1);
        Activity level = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        // Back is pressed 500 ms into the countdown. After 3000 ms more the screen is still open,
        // so back has no effect while the starter runs.
        Screens.idle(500);
        level.onBackPressed();
        Screens.idle(3000);
        assertFalse(level.isFinishing());

        // tap does not idle, so back comes straight after the wrong answer, and the screen is then
        // expected to finish.
        Screens.tap(level, false);
        level.onBackPressed();
        Screens.idle(1000);
        assertTrue(level.isFinishing());
    }

    @Test
    public void aWrongAnswerCostsItsNegativeMarksAndAPassAfterAFailOffersTheNextLevel() {
        Challenges first = db.getChallenge(1, 1);
        // With 5 negative marks, one right answer (10) and one wrong answer (minus 5) leave a
        // score of 5.
        first.setNegativemarks(5);
        db.updateChallenges(first);
        Activity level = openLevel(1);
        Screens.answer(level, true);
        Screens.answer(level, false);
        assertEquals(menu.getString(R.string.Score) + ": 5", Screens.text(level, R.id.chl_score));
        // 11 s outlasts level 1 with only two answers given, so it ends below its pass mark.
        Screens.idle(11_000);
        assertEquals("Challenge failed", Screens.text(level, R.id.resultTV));

        // Replay restarts the same level, which waits through the countdown again.
        level.findViewById(R.id.replay).performClick();
        Screens.idle(3300);
        for (int i = 0; i < 10; i++)
            Screens.answer(level, true);
        Screens.idle(1000);
        assertEquals("Well done!", Screens.text(level, R.id.resultTV));
        // After a fail followed by a pass, the next-level button is shown.
        assertEquals(View.VISIBLE, level.findViewById(R.id.nextChlButton).getVisibility());
    }

    @Test
    public void aWorseScoreLeavesTheStoredOneStanding() {
        Activity level = openLevel(1);
        for (int i = 0; i < 10; i++)
            Screens.answer(level, true);
        Screens.idle(1000);
        level.findViewById(R.id.replay).performClick();
        Screens.idle(3300);
        // One right answer and then a timeout scores 10, which is below the stored 100, so the
        // stored score must stay 100.
        Screens.answer(level, true);
        Screens.idle(11_000);

        assertTrue(ended(level));
        assertEquals(100, db.getChallenge(1, 1).getUscore());
    }
}
