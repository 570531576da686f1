/*
 * Sends the system's date-changed broadcast and counts the notifications posted. The first test
 * checks the reminder's title and text, that it opens MainActivity, and that the phone vibrates
 * for 200 ms. The second checks that nothing is posted when the notifications setting is 0.
 */
package com.calsarex.trueorfalse_freemathgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateChangeReceiverTest {
    private final Application app = Screens.app();

    private int dateChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The broadcast is handled on the main looper, so the 100 ms idle runs the receiver before
        // the count is read.
        Screens.idle(100);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void aNewDatePostsTheReminderThatOpensTheGame() {
        assertEquals(1, dateChanged());

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("True or False", shadowOf(reminder).getContentTitle());
        assertEquals(app.getString(R.string.notification_msg), shadowOf(reminder).getContentText());
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The length recorded by Robolectric's Vibrator shadow must be 200 ms.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void withNotificationsOffNothingIsPosted() {
        // Stores 0 for notifications before the broadcast, so the receiver must post none.
        MenuFunctions.setNotifications(app, 0);
        assertEquals(0, dateChanged());
    }
}
