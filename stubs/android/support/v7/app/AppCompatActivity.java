/*
 * Stand-in for the Android support library's AppCompatActivity, which no registry here serves:
 * a plain Activity, which is all ChallengeMenuActivity asks of it.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
