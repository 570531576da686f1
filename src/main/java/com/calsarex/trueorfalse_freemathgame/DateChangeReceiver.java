/*
 * When the stored notification setting is 1, compares today's date with the last-collected date
 * kept by MenuFunctions. If today is later, it posts a notification that opens MainActivity and
 * vibrates briefly. Any exception, including a date parse failure, is swallowed, so the broadcast
 * then ends with no effect.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int notification = MenuFunctions.getNotification(context);
            if (notification == 1) {
                String currentDate = MenuFunctions.getCurrentDate();
                String lastDate = MenuFunctions.getLastCollected(context);
                // An empty stored date is replaced by a fixed past date and saved, so the parse
                // below succeeds and the first check finds today later.
                if(lastDate.equals("")){
                    lastDate = "01-01-2011";
                    MenuFunctions.setLastCollected(context, lastDate);
                }

                // Both stored and current dates must follow dd-MM-yyyy; the locale is fixed so
                // parsing does not vary with the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date date1 = sdf.parse(currentDate);
                Date date2 = sdf.parse(lastDate);
                // after is strict, so the same day gives no notification.
                if(date1.after(date2)) {

                    // prepare notification
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                    mBuilder.setContentTitle(context.getString(R.string.app_name));
                    mBuilder.setContentText(context.getString(R.string.notification_msg));
                    mBuilder.setAutoCancel(true);
                    Intent resultIntent = new Intent(context, MainActivity.class);

                    // The back stack built from MainActivity's declared parents makes Back behave
                    // as after a normal launch when the notification is tapped.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addParentStack(MainActivity.class);
                    stackBuilder.addNextIntent(resultIntent);
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(resultPendingIntent);
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Reusing id 1 replaces an earlier notification from this receiver instead of
                    // adding a second one.
                    mNotificationManager.notify(1, mBuilder.build());

                    // vibration
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(200);
                }
            }
        }catch (Exception e){}
    }
}
