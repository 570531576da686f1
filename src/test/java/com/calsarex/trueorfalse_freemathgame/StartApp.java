package com.calsarex.trueorfalse_freemathgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start, as the README gives it (mvn -q test -Dtest=StartApp): launches MainActivity as Android's
 * launcher does, goes through the first-run welcome screen, then opens each screen from the main menu,
 * printing what each shows and saving it as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // On a first run the launch opens the welcome screen, not the menu, so it is taken first.
        Screens.launch();
        Activity welcome = Screens.next();
        Screens.show(welcome, "01_welcome");
        // The menu only follows the welcome screen's OK, so this click must come before the menu
        // is read.
        welcome.findViewById(R.id.ok_button).performClick();
        Activity menu = Screens.next();
        Screens.show(menu, "02_main_menu");

        open(menu, R.id.arcade_button, "03_arcade");
        open(menu, R.id.challenges_button, "04_challenges");
        Activity twoPlayers = open(menu, R.id.two_players_button, "05_two_players");
        // Read straight after the two-player screen opens, so the latest dialog is the box that
        // screen shows.
        AlertDialog startBox = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("   start box: " + ((TextView) shadowOf(startBox).getView().findViewById(R.id.textView1)).getText() + " "
                + startBox.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " / "
                + startBox.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        // The box and the screen are both closed before the next click, so the menu is on top
        // again.
        startBox.dismiss();
        twoPlayers.finish();
        open(menu, R.id.multiplayer_button, "06_multiplayer");
        open(menu, R.id.settings_button, "07_settings");
    }

    /**
     * Clicks a menu button, takes the screen it opens, idles 100 and saves its picture under the
     * given name.
     */
    private static Activity open(Activity menu, int button, String name) throws Exception {
        menu.findViewById(button).performClick();
        Activity screen = Screens.next();
        Screens.idle(100);
        Screens.show(screen, name);
        return screen;
    }
}
