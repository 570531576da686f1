/*
 * Opens the two-player game from the menu with the first time value set to 5 seconds and dismisses
 * its start dialog. Each half is played through answer, which reads that player's sum, taps right
 * or wrong and waits 800 ms. After the time runs out, the tests check the final score, wrong count
 * and win, lose and tie texts. A last test checks that the multiplayer screen opens.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MultiTFActivityTest {
    private Activity menu;
    private Activity game;

    @Before
    public void openFromTheMenuWithAFiveSecondGame() throws Exception {
        menu = Screens.menu();
        // The first comma-separated value is read as the game's time in seconds; the intent extra
        // checked below shows that 5 reached the game.
        MenuFunctions.setMultiTime(menu, "5,120,120,120,120");
        menu.findViewById(R.id.two_players_button).performClick();
        game = Screens.next();
        assertEquals(5, game.getIntent().getIntExtra(Values.multi_time_pref, 0));
        // Play starts only once the start dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
    }

    /** Answers a player's sum on their half, right or wrong, and waits for their next one. */
    private void answer(int question, int optTrue, int optFalse, boolean right) {
        boolean isTrue = Screens.isTrue(Screens.text(game, question));
        // Taps True when the sum's truth matches the wanted rightness, otherwise False; for
        // example, a false sum answered wrong taps True.
        game.findViewById(isTrue == right ? optTrue : optFalse).performClick();
        Screens.idle(800);
    }

    @Test
    public void whenTheTimeRunsOutThePlayerWithMorePointsWins() {
        answer(R.id.question_p1, R.id.optTrue_1, R.id.optFalse_1, true);
        answer(R.id.question_p1, R.id.optTrue_1, R.id.optFalse_1, true);
        answer(R.id.question_p2, R.id.optTrue_2, R.id.optFalse_2, false);
        Screens.idle(5000);

        // Two right answers give player one 20, so each is worth 10. Player two's single wrong
        // answer leaves fewer points.
        assertEquals("20", Screens.text(game, R.id.finalscore_p1).trim());
        assertEquals("You won!", Screens.text(game, R.id.finalresult_p1));
        assertEquals("1", Screens.text(game, R.id.wrong_p2).trim());
        assertEquals("You lose", Screens.text(game, R.id.finalresult_p2));
    }

    @Test
    public void equalPointsTieTheGame() {
        answer(R.id.question_p1, R.id.optTrue_1, R.id.optFalse_1, true);
        answer(R.id.question_p2, R.id.optTrue_2, R.id.optFalse_2, true);
        // One right answer each gives equal points, so both halves must show a tie.
        Screens.idle(5000);

        assertEquals("Game tied", Screens.text(game, R.id.finalresult_p1));
        assertEquals("Game tied", Screens.text(game, R.id.finalresult_p2));
    }

    @Test
    public void theMultiplayerScreenOpens() throws Exception {
        menu.findViewById(R.id.multiplayer_button).performClick();
        Activity multiplayer = Screens.next();
        assertEquals(MultiplayerActivity.class, multiplayer.getClass());
        assertFalse(multiplayer.isFinishing());
    }
}
