/*
 * Clicks the menu's share, rate, social and other-game buttons and reads back the intents they
 * start. It checks the share text, the rating dialog's outcomes and the stored shared and rated
 * flags. The second test registers a browser for the store's web page and turns activity checking
 * on. The market link then has no resolver, and rating falls back to the web page.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuFunctionsTest {
    /**
     * The store's web page. The share text must end with it, and it is the fallback that rating
     * opens.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.trueorfalse_freemathgame";
    private Activity menu;

    @Before
    public void openTheMenu() throws Exception {
        menu = Screens.menu();
    }

    private static Intent started() {
        // Each call takes the oldest started intent and removes it, so reads must follow the order
        // of the clicks.
        return shadowOf(Screens.app()).getNextStartedActivity();
    }

    private AlertDialog rateBox() {
        menu.findViewById(R.id.rate_button).performClick();
        // Each opening of the rate dialog also asserts its message.
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = shadowOf(box).getView().findViewById(R.id.textView1);
        assertEquals(menu.getString(R.string.share_msg), message.getText().toString());
        return box;
    }

    @Test
    public void theMenuSharesRatesAndOpensItsPages() {
        // The shared flag is false on a fresh install and must be true once the share chooser
        // starts.
        assertFalse(MenuFunctions.getShared(menu));
        menu.findViewById(R.id.share_button).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(menu.getString(R.string.try_msg)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
        assertTrue(MenuFunctions.getShared(menu));

        // The positive button starts the market link and sets the rated flag.
        rateBox().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals("market://details?id=com.example.trueorfalse_freemathgame", started().getDataString());
        assertTrue(MenuFunctions.getrated(menu));

        // The neutral button starts a chooser around a mail intent of type message/rfc822.
        rateBox().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.idle(100);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        menu.findViewById(R.id.facebook_button).performClick();
        assertEquals("https://www.facebook.com/example.mathgame", started().getDataString());
        menu.findViewById(R.id.twitter_button).performClick();
        assertEquals("https://www.twitter.com/example_mathgame", started().getDataString());
        menu.findViewById(R.id.other_game_button).performClick();
        assertEquals("market://details?id=com.example.CrowdySpaceRacer", started().getDataString());
    }

    @Test
    public void withNoMarketAppRatingOpensTheStoresWebPage() {
        // With checkActivities on, startActivity throws for an intent that no activity resolves.
        // Only the web intent is given a resolver, so the market link fails.
        shadowOf(Screens.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);

        rateBox().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(STORE_PAGE, started().getDataString());
        // The rated flag is set on the fallback path too.
        assertTrue(MenuFunctions.getrated(menu));
    }
}
