/*
 * Home screen of the true-or-false game: on the first launch it hands off to settings, and
 * otherwise it applies the saved language, shows the menu and brings the database up to date. The
 * database step either seeds every table once per schema version or adds one daily-activity row
 * per new day. The menu's button handlers then open the game modes, settings and sharing links,
 * and a language change returned from settings rebuilds the screen.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.Users;

public class MainActivity extends Activity {
    /**
     * Until this preference holds false, every launch goes to settings instead of the menu.
     */
    private static final String FIRST_TIME = "RP_True_False_FIRST_TIME";
    private static final int SETTINGS_REQUEST = 10101;
    /**
     * Every row this screen writes or reads belongs to this single fixed user id.
     */
    int uid = 1;
    TMDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSharedPreferences(FIRST_TIME, MODE_PRIVATE).getBoolean(FIRST_TIME, true)) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("FirstTime", true);
            startActivity(intent);
            // Finishing and returning stops setContentView and setUpDB from running for this
            // launch.
            finish();
            return;
        }
        String lang = MenuFunctions.getLangCode(this);
        // An empty code keeps the device locale; the locale is set before setContentView so the
        // layout inflates in the chosen language.
        if (!lang.equals(""))
            MenuFunctions.setLocale(this, lang);
        setContentView(R.layout.activity_main);
        setUpDB();
    }

    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
        SharedPreferences prefs = getSharedPreferences(Values.DBVER, MODE_PRIVATE);
        String today = MenuFunctions.getCurrentDate();
        // The version is stored only after every insert has run, so a launch that throws partway
        // through repeats the seeding on the next start.
        if (prefs.getInt(Values.DBVER, 0) < Values.DBVer) {
            db.createTables();
            db.insertUser(new Users(uid, "Player", 0, 0, "", 0, "en", 1, 1, 1, Values.ShowAds));
            db.insertGame(new TMGames(Values.gid_TF, "True or False", 0, 0, 0, uid));
            for (int level = 1; level <= 300; level++)
                db.insertChallenges(getLevel(level));
            db.insertDailyActivity(new DailyActivity(MenuFunctions.getDA_ID(this), today, 0, 0, 0, 0, uid));
            prefs.edit().putInt(Values.DBVER, Values.DBVer).apply();
        } else if (!db.getDailyActivity(MenuFunctions.getDA_ID(this), uid).getDate().equals(today)) {
            int next = MenuFunctions.getDA_ID(this) + 1;
            db.insertDailyActivity(new DailyActivity(next, today, 0, 0, 0, 0, uid));
            MenuFunctions.setDa_ID(this, next);
        }
    }

    // Levels go round the four game types; higher levels ask more questions, of more kinds, in less time
    private Challenges getLevel(int level) {
        // Level 1 gives Survival+0, level 2 gives Survival+1 and level 5 wraps back to Survival+0.
        int gametype = Values.chl_type_Survival + (level - 1) % 4;
        // Every 60 levels add one character, from "+-" (levels 1 to 60) to all six at level 300.
        // The end index stays within the string only for levels up to 300.
        String qtype = "+-MDSC".substring(0, 2 + (level - 1) / 60);
        int noofques = 10 + level / 10;
        int marks = 10;
        // Survival levels get 10 minus level/50 (5 at level 297). Other types get the question
        // count times 6 minus level/100, so level 300 gets 40 × 3 = 120.
        int time = gametype == Values.chl_type_Survival ? 10 - level / 50 : noofques * (6 - level / 100);
        int wrongLimit = 5 - level / 75;
        int max = noofques * marks;
        // With integer division, level 1 (max 100) gives thresholds 50, 70 and 90, and level 300
        // (max 400) gives 200, 280 and 360.
        return new Challenges(Values.gid_TF, level, noofques, qtype, gametype, time, marks, marks,
                wrongLimit, max / 2, max * 7 / 10, max * 9 / 10, uid, 0, "");
    }

    public void startArcade(View view) {
        startActivity(new Intent(this, TrueFalseArcadeActivity.class));
    }

    public void startChallenges(View view) {
        startActivity(new Intent(this, ChallengeMenuActivity.class));
    }

    public void startTwoPlayers(View view) {
        Intent intent = new Intent(this, MultiTFActivity.class);
        // The preference is a comma-separated list of ints; a non-numeric entry makes parseInt
        // throw.
        String[] times = MenuFunctions.getMultiTime(this).split(",");
        intent.putExtra(Values.multi_time_pref, Integer.parseInt(times[Values.Multi_tf]));
        startActivity(intent);
    }

    public void startMultiplayer(View view) {
        startActivity(new Intent(this, MultiplayerActivity.class));
    }

    public void openSettings(View view) {
        startActivityForResult(new Intent(this, SettingsActivity.class), SETTINGS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when settings closes without a result, and recreate reruns onCreate so the
        // new locale takes effect.
        if (requestCode == SETTINGS_REQUEST && data != null && "lang_changed".equals(data.getDataString()))
            recreate();
    }

    public void share(View view) {
        MenuFunctions.share(this);
    }

    public void rateApp(View view) {
        MenuFunctions.rateApp(this);
    }

    public void fbPage(View view) {
        MenuFunctions.fbPage(this);
    }

    public void twitterPage(View view) {
        MenuFunctions.twitterPage(this);
    }

    public void otherGame(View view) {
        MenuFunctions.downloadcrowdyAPP(this);
    }
}
