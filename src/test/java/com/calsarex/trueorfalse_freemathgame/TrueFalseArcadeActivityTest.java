/*
 * Drives the arcade screen under Robolectric: each test opens it from the main menu and clicks a
 * difficulty button. It then answers sums through Screens and moves the clock on with
 * Screens.idle, before checking the end card and what TMDatabase holds for user 1.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrueFalseArcadeActivityTest {
    private Activity arcade;
    private TMDatabase db;

    @Before
    public void openFromTheMenu() throws Exception {
        Screens.menu().findViewById(R.id.arcade_button).performClick();
        arcade = Screens.next();
        db = new TMDatabase(arcade);
    }

    /** Answers the easy game's sums on screen right the given times, then wrong, and waits for the end card. */
    private void play(int rightAnswers) {
        Screens.idle(3300);
        // The loop runs rightAnswers + 1 times: for play(3), i = 0, 1 and 2 answer right and i = 3
        // answers wrong, and that wrong answer ends the game.
        for (int i = 0; i <= rightAnswers; i++)
            Screens.answer(arcade, i < rightAnswers);
        Screens.idle(5000);
    }

    @Test
    public void rightAnswersScoreUntilAWrongOneEndsTheGameAndTheScoreIsKept() {
        assertEquals(View.VISIBLE, arcade.findViewById(R.id.practiceformLL).getVisibility());
        arcade.findViewById(R.id.easy_button).performClick();
        play(3);

        assertEquals(View.VISIBLE, arcade.findViewById(R.id.gameEndLL).getVisibility());
        // Three right answers in the easy game give 9, so each right answer counts 3 here; the
        // coins and the day's TF score match that 9.
        assertEquals("9", Screens.text(arcade, R.id.resultTV).trim());
        TMGames game = db.getGame(Values.gid_TF, 1);
        assertEquals(9, game.getBest_score());
        assertEquals(1, game.getTimes_played());
        assertEquals(9, db.getUser(1).getCoins());
        DailyActivity today = db.getDailyActivity(MenuFunctions.getDA_ID(arcade), 1);
        assertEquals(3, today.getNo_of_questions());
        assertEquals(9, today.getTf_score());
    }

    @Test
    public void theTimerRunningOutEndsTheGame() {
        arcade.findViewById(R.id.hard_button).performClick();
        // No answer is ever given: the wait takes the same 3300 ms start pause as play, then
        // enough further time for the hard game's timer to run out and the end card to show.
        Screens.idle(3300 + 7500 + 2000);

        assertEquals(View.VISIBLE, arcade.findViewById(R.id.gameEndLL).getVisibility());
        assertEquals(1, db.getGame(Values.gid_TF, 1).getTimes_played());
    }

    @Test
    public void backRightAfterAnAnswerLeavesTheGame() {
        arcade.findViewById(R.id.easy_button).performClick();
        Screens.idle(3300);
        Screens.tap(arcade, true);
        // Back comes straight after an answer, before the next sum is on screen, and the activity
        // must still finish.
        arcade.onBackPressed();
        Screens.idle(1000);

        assertTrue(arcade.isFinishing());
    }

    @Test
    public void aLowerLaterScoreLeavesTheBestStanding() {
        arcade.findViewById(R.id.easy_button).performClick();
        play(3);
        arcade.findViewById(R.id.replay).performClick();
        // The replay scores 3 after 9: the coins add up to 9 + 3 = 12, while the best score and
        // the day's TF score keep the higher 9 rather than summing.
        play(1);

        TMGames game = db.getGame(Values.gid_TF, 1);
        assertEquals(9, game.getBest_score());
        assertEquals(3, game.getLast_score());
        assertEquals(2, game.getTimes_played());
        assertEquals(12, db.getUser(1).getCoins());
        assertEquals(9, db.getDailyActivity(MenuFunctions.getDA_ID(arcade), 1).getTf_score());
    }
}
