/*
 * Opens settings from the menu, toggles its options, colour and language, and checks both the
 * stored preferences and the screen's state. It then passes the language result back to the menu.
 * A copy of the intent that opened settings serves as the request when the menu's result is
 * delivered by hand. Another test checks that the report and privacy rows start a mail chooser and
 * a page view.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Activity menu;
    private Activity settings;
    private Intent request;

    @Before
    public void openFromTheMenu() throws Exception {
        menu = Screens.menu();
        menu.findViewById(R.id.settings_button).performClick();
        settings = Screens.next();
        // Copied at once and later passed to receiveResult as the request that the result answers.
        request = new Intent(settings.getIntent());
    }

    private boolean checked(int checkBox) {
        return ((CheckBox) settings.findViewById(checkBox)).isChecked();
    }

    private int background(int id) {
        // The cast expects plain colour backgrounds and fails on any other drawable.
        return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void optionsColoursAndLanguageChangeWhatTheGameReads() {
        settings.findViewById(R.id.optNot).performClick();
        settings.findViewById(R.id.optSound).performClick();
        settings.findViewById(R.id.optVib).performClick();
        settings.findViewById(R.id.optNight_mode).performClick();
        // Each row click flips its stored setting; the checks read both the stored values and the
        // check boxes.
        assertEquals(0, MenuFunctions.getNotification(settings));
        assertTrue(MenuFunctions.getSound(settings));
        assertFalse(MenuFunctions.getVib(settings));
        assertTrue(MenuFunctions.getNightMode(settings));
        assertFalse(checked(R.id.notifications_cb) || checked(R.id.sound_cb) || checked(R.id.vib_cb));
        assertTrue(checked(R.id.night_mode_cb));
        // Night mode repaints the main layout in the dark window colour right away.
        assertEquals(settings.getColor(R.color.window_bg_dark), background(R.id.mainll));

        // Custom colours open a grid, and position 4 stores tF_Blue as a colour resource id and
        // repaints the title.
        settings.findViewById(R.id.optCust).performClick();
        ((GridView) settings.findViewById(R.id.grid)).performItemClick(null, 4, 0);
        assertEquals(R.color.tF_Blue, MenuFunctions.getColorPref(settings));
        assertEquals(settings.getColor(R.color.tF_Blue), background(R.id.title_settings));
        // Back first closes the open colour panel and leaves settings running.
        settings.onBackPressed();
        assertEquals(View.GONE, settings.findViewById(R.id.custom_wrapper).getVisibility());
        assertFalse(settings.isFinishing());

        // Position 9 of the language grid stores "de", then finishes settings with "lang_changed"
        // as the result data.
        settings.findViewById(R.id.optLang).performClick();
        ((GridView) settings.findViewById(R.id.grid_lang)).performItemClick(null, 9, 0);
        assertEquals("de", MenuFunctions.getLangCode(settings));
        assertTrue(settings.isFinishing());
        ShadowActivity result = shadowOf(settings);
        assertEquals("lang_changed", result.getResultIntent().getDataString());
        // After the result arrives, the old menu must be destroyed and its resources must carry
        // the German locale.
        shadowOf(menu).receiveResult(request, result.getResultCode(), result.getResultIntent());
        Screens.idle(100);
        assertTrue(menu.isDestroyed());
        assertEquals("de", menu.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void reportAProblemAndPrivacyOpenTheirPages() {
        settings.findViewById(R.id.optReport).performClick();
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The report mail's first recipient is the support address.
        assertEquals("support@mathgame.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.optPrivacy).performClick();
        Intent page = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The privacy row starts a page view whose address ends with the policy page.
        assertTrue(page.getDataString().endsWith("privacy-policy.html"));
    }
}
