/*
 * Runs a two-player, same-screen true-or-false arithmetic race in which each player judges whether
 * a shown equation is correct before a shared countdown runs out. onCreate wires the views and
 * opens a dialog whose two buttons set level and call start(). start() pregenerates 400 statements
 * through generateQ into the parallel arrays qStr and ok, and both players read those arrays
 * through their own indices i1 and i2. checkOption1 and checkOption2 score each tap against ok,
 * animate to the next statement and redraw the shared progress bar. When the countdown finishes,
 * showResult reveals counts and scores in timed stages and names the winner; the timerEnded flag,
 * cleared during transitions and that reveal, gates onBackPressed.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import java.util.Locale;
import java.util.Random;

public class MultiTFActivity extends Activity {
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";
    /**
     * Selects the question schedule in start(): 0 keeps every statement within cases 0 to 7 of
     * generateQ, while 1 ramps up to the highest cases. The start dialog overwrites this before
     * the first start(), and startAgain reuses whatever value it holds.
     */
    private int level = 1;
    /**
     * qStr holds the 400 pregenerated statements that both players step through. s is the scratch
     * string generateQ builds each statement in before storing it.
     */
    private String qStr[], s = "";
    /**
     * d is the true result of the current expression, d1 the wrong value generated beside it, and
     * d2 the value printed after " = ". time is the round length in seconds and j the remaining
     * milliseconds recorded by the last tick. i1 and i2 are each player's position in qStr and ok;
     * y1/y2 count correct and z1/z2 wrong answers. lm1 is the lowest case number generateQ can
     * draw and lm2 how many consecutive cases it spans. reward1/reward2 are the scores and bf the
     * points per correct answer.
     */
    private int d = 0, d1 = 0, d2 = 0, time = 120, j = 0, i1 = 0, i2 = 0, y1 = 0, y2 = 0, z1 = 0,
            z2 = 0, lm1 = 0, lm2 = 2, reward1, reward2, bf = 0;
    private Random ra;
    /**
     * ok[i] is true when statement i prints the real result, so tapping True is right exactly when
     * ok[i] holds and tapping False exactly when it does not.
     */
    private boolean[] ok;
    private CountDownTimer mCountDownTimer;
    private ProgressBar pb;
    /**
     * sh shakes a player's panel after a wrong answer; sr and sl slide the option buttons in when
     * a round starts.
     */
    private Animation sh, sr, sl;
    private TextView time_1, time_2, qno_1, qno_2, right_1, right_2, ques_1, ques_2, res_1, res_2;
    private ImageButton[] options_p1, options_p2;
    private LinearLayout topRes1, topRes2, CL_1, CL_2, oll1, oll2;
    private SoundManager soundManager;
    /**
     * Back presses act only while this is true. It goes false for each 400 ms question transition
     * and from showResult until a win, loss or tie is written, so leaving mid-animation is
     * blocked.
     */
    private boolean timerEnded = true;
    private InterstitialAd interstitial;
    /**
     * Row id of the user record that buildAds reads to decide whether adverts are enabled.
     */
    int uid = 1;
    boolean isStarted = false;
    TMDatabase db;
    /**
     * Set once the interstitial object exists and a load was requested; displayInterstitial must
     * still ask whether an ad actually finished loading.
     */
    boolean interstitialLoaded = false;

    /**
     * Requests immersive sticky full-screen mode from KitKat on, so a swipe only briefly reveals
     * the system bars; on older versions it resets the visibility flags to 0. Exceptions are
     * swallowed, so the game keeps running with bars visible if the request fails.
     */
    public void hideNavBar() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        if(currentApiVersion >= Build.VERSION_CODES.KITKAT) {

            try {
                getWindow().getDecorView().setSystemUiVisibility(flags);
            } catch (Exception e) {
            }
        } else {

            try {
                getWindow().getDecorView().setSystemUiVisibility(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports a connection only when an active network exists and says it is connected; a null
     * active network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Opens the database and loads user uid. Only when the device is online and that user's
     * adverts value equals 1 is the interstitial created and loaded; otherwise interstitial stays
     * null and interstitialLoaded stays false.
     */
    private void buildAds() {
        db = new TMDatabase(getApplicationContext());
        Users user = db.getUser(uid);
        if(isNetworkAvailable() && user.getAdverts() == 1) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitial.loadAd(adRequest);

            // After each close the same request is loaded again, so a later displayInterstitial
            // call can find a fresh ad ready.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitial.loadAd(adRequest);
                }
            });

            // Marks only that the object exists and a load was requested, not that loading has
            // completed.
            interstitialLoaded = true;
        }
    }

    /**
     * interstitialLoaded is tested first because interstitial is null when buildAds skipped
     * creation; the short-circuit keeps isLoaded from being called on null.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitialLoaded && interstitial.isLoaded() && isNetworkAvailable()) {
            interstitial.show();
        }
    }

    /**
     * Reapplies immersive mode whenever window focus changes, such as when the start dialog opens
     * or closes, because the system can bring the bars back then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hideNavBar();
    }

    @Override
    protected void onResume(){
        super.onResume();
        this.hideNavBar();
    }

    /**
     * An empty code leaves the configuration alone. Otherwise the code is saved through
     * MenuFunctions and the resources' locale is switched, so later string lookups and layouts
     * inflated afterwards use that language.
     */
    public void setLocale(String lang) {
        if(!lang.equals("")) {
            Locale myLocale = new Locale(lang);
            MenuFunctions.setLangCode(MultiTFActivity.this, lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * The order of steps matters here. The locale is set before setContentView so the inflated
     * layout gets the chosen language. initialize() calls pb.setMax, so it must run after the
     * progress bar is looked up. Nothing is generated or timed until a button in the start dialog
     * calls start().
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideNavBar();
        setLocale(MenuFunctions.getLangCode(MultiTFActivity.this));
        setContentView(R.layout.activity_multi_tf);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //GET THE TIME FOR THE GAME
        time = getIntent().getIntExtra(Values.multi_time_pref, 120);

        // Both arrays hold 400 entries; start() fills each one, and the players' indices step
        // through them independently.
        qStr = new String[400];
        ok = new boolean[400];
        soundManager = new SoundManager(this);
        topRes1 = (LinearLayout) findViewById(R.id.llcresult1);
        topRes2 = (LinearLayout) findViewById(R.id.llcresult2);
        oll1 = (LinearLayout) findViewById(R.id.player1);
        oll2 = (LinearLayout) findViewById(R.id.player2);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        qno_1 = (TextView) findViewById(R.id.qNo_1);
        right_1 = (TextView) findViewById(R.id.correct_1);
        time_1 = (TextView) findViewById(R.id.time_1);

        qno_2 = (TextView) findViewById(R.id.qNo_2);
        right_2 = (TextView) findViewById(R.id.correct_2);
        time_2 = (TextView) findViewById(R.id.time_2);
        CL_1 = (LinearLayout) findViewById(R.id.challengeLayout_p1);
        CL_2 = (LinearLayout) findViewById(R.id.challengeLayout_p2);
        // Index 0 is the True button and index 1 the False button for each player; the
        // wrong-answer highlighting and the image resets rely on that order.
        options_p1 = new ImageButton[2];
        options_p1[0] = (ImageButton) findViewById(R.id.optTrue_1);
        options_p1[1] = (ImageButton) findViewById(R.id.optFalse_1);

        options_p2 = new ImageButton[2];
        options_p2[0] = (ImageButton) findViewById(R.id.optTrue_2);
        options_p2[1] = (ImageButton) findViewById(R.id.optFalse_2);

        ques_1 = (TextView) findViewById(R.id.question_p1);
        ques_2 = (TextView) findViewById(R.id.question_p2);
        res_1 = (TextView) findViewById(R.id.result_p1);
        res_2 = (TextView) findViewById(R.id.result_p2);

        // One generator drives the case choice, the operands, the distractor offset and the
        // true-or-false coin in generateQ.
        ra = new Random();

        sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        sr = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        sl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        // Zeroes counters and sets the progress bar to a neutral 1 of 2 before any round exists.
        initialize();
        // Opens the level dialog; start() runs only from its buttons.
        showStartBox();
        buildAds();
        applyTheme();
    }

    /**
     * Colours both score strips, both result cards and all four option buttons from the saved
     * colour preference. Night mode additionally darkens the main and player backgrounds and turns
     * question and result text white. The status bar is tinted only from Lollipop on, and any
     * error there is ignored.
     */
    private void applyTheme() {
        int colorPref = MenuFunctions.getColorPref(MultiTFActivity.this);
        int BGDrawable = MenuFunctions.getBGDrawable(colorPref);
        LinearLayout myll = (LinearLayout) findViewById(R.id.llcresult2);
        myll.setBackgroundColor(getResources().getColor(colorPref));

        myll = (LinearLayout) findViewById(R.id.llcresult1);
        myll.setBackgroundColor(getResources().getColor(colorPref));

        myll = (LinearLayout) findViewById(R.id.resultCard_p2);
        myll.setBackgroundColor(getResources().getColor(colorPref));
        myll = (LinearLayout) findViewById(R.id.resultCard_p1);
        myll.setBackgroundColor(getResources().getColor(colorPref));

        ImageButton ib = (ImageButton) findViewById(R.id.optTrue_2);
        ib.setBackground(getResources().getDrawable(BGDrawable));
        ib = (ImageButton) findViewById(R.id.optTrue_1);
        ib.setBackground(getResources().getDrawable(BGDrawable));

        ib = (ImageButton) findViewById(R.id.optFalse_2);
        ib.setBackground(getResources().getDrawable(BGDrawable));
        ib = (ImageButton) findViewById(R.id.optFalse_1);
        ib.setBackground(getResources().getDrawable(BGDrawable));

        if(MenuFunctions.getNightMode(MultiTFActivity.this)) {
            myll = (LinearLayout) findViewById(R.id.mainll);
            myll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            myll = (LinearLayout) findViewById(R.id.player2);
            myll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            myll = (LinearLayout) findViewById(R.id.player1);
            myll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            TextView t = (TextView) findViewById(R.id.question_p2);
            t.setTextColor(getResources().getColor(R.color.white));
            t = (TextView) findViewById(R.id.result_p2);
            t.setTextColor(getResources().getColor(R.color.white));
            t = (TextView) findViewById(R.id.result_p1);
            t.setTextColor(getResources().getColor(R.color.white));
            t = (TextView) findViewById(R.id.question_p1);
            t.setTextColor(getResources().getColor(R.color.white));
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getColorPref(MultiTFActivity.this)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the previous round's views and counters first, then shows the gameplay views with
     * zeroed labels before generating questions and starting the timer.
     */
    public void start() {
        makeLayoutInvisible();
        initialize();
        findViewById(R.id.ll21_2).setVisibility(View.VISIBLE);
        findViewById(R.id.ll21_1).setVisibility(View.VISIBLE);
        topRes1.setVisibility(View.VISIBLE);
        topRes2.setVisibility(View.VISIBLE);
        CL_1.setVisibility(View.VISIBLE);
        CL_2.setVisibility(View.VISIBLE);
        oll1.setVisibility(View.VISIBLE);
        oll2.setVisibility(View.VISIBLE);
        // Each player's label starts at 0 statements answered and a score of 0.
        qno_1.setText(getString(R.string.q_no) + ": 0");
        right_1.setText(" 0");

        qno_2.setText(getString(R.string.q_no) + ": 0");
        right_2.setText(" 0");

        // Player 2's buttons receive the slide animations swapped relative to player 1's.
        options_p1[0].startAnimation(sl);
        options_p1[1].startAnimation(sr);

        options_p2[1].startAnimation(sl);
        options_p2[0].startAnimation(sr);

        // Question 0 is generated with these values, lm1 0 and lm2 4, so it always comes from
        // cases 0 to 3 whatever the level.
        lm1 = 0;
        lm2 = 4;
        reward1 = 0;
        reward2 = 0;
        // Each correct answer adds 10 points and each wrong one removes bf / 2, which is 5.
        bf = 10;
        for (int i = 0; i < 2; i++) {
            options_p1[i].setClickable(true);
            options_p2[i].setClickable(true);
        }

        // The range for each question is set after generateQ(i) runs, so values chosen at index i
        // take effect for question i + 1.
        for (int i = 0; i < 400; i++) {
            generateQ(i);
            // Hard schedule, traced by index: question 0 uses cases 0–3, questions 1–5 cases 4–13,
            // 6–15 cases 13–22, 16–20 cases 22–31, 21–25 cases 31–40, and 26 onward cases 41–53.
            // Cases 52 and 53 fall through to default.
            if (level == 1) {
                if (i < 5) {
                    lm1 = 4;
                    lm2 = 10;
                } else if (i < 10) {
                    lm1 = 13;
                    lm2 = 10;
                } else if (i < 15) {
                    lm1 = 13;
                    lm2 = 10;
                } else if (i < 20) {
                    lm1 = 22;
                    lm2 = 10;
                } else if (i < 25) {
                    lm1 = 31;
                    lm2 = 10;
                } else {
                    lm1 = 41;
                    lm2 = 13;
                }
            } else {
                // Easy schedule: questions 0 to 10 use cases 0–3 (single operations on small
                // numbers) and question 11 onward uses cases 4–7 (the same operations on larger
                // operands).
                if (i < 10) {
                    lm1 = 0;
                    lm2 = 4;
                } else {
                    lm1 = 4;
                    lm2 = 4;
                }
            }

        }
        // Both players begin on the same first statement and then advance at their own pace.
        ques_1.setText(qStr[0]);
        ques_2.setText(qStr[0]);
        i1 = 0;
        i2 = 0;
        ques_1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        ques_2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));

        // Round length in milliseconds. The 1 ms interval asks for ticks as often as the main
        // thread allows, so j stays close to the true remaining time.
        j = time * 1000;
        mCountDownTimer = new CountDownTimer(j, 1) {
            public void onTick(long millisUntilFinished) {
                j = (int) millisUntilFinished;
                // Shows whole seconds rounded up: with j at 119500, 119 + 1 gives 120, and the
                // display shows 1 throughout the final second until onFinish writes 0.
                time_1.setText("" + ((j / 1000) + 1));
                time_2.setText("" + ((j / 1000) + 1));
            }

            public void onFinish() {
                time_1.setText("0");
                time_2.setText("0");
                // The round ends here when the countdown runs out.
                showResult();
            }
        }.start();
    }

    /**
     * Back is ignored unless timerEnded is true, and super is never called, so the press is
     * otherwise swallowed. When allowed, it stops the round timer if one exists, releases the
     * sound manager, finishes the activity and then shows an interstitial if one is ready.
     */
    public void onBackPressed() {
        if (timerEnded) {
            if(mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            soundManager.destroy();
            finish();
            displayInterstitial();
        }
    }

    /**
     * Draws case lm1 + nextInt(lm2) and fills s with the expression and d with its value.
     * Dividends are built as products, so every division is exact. Each subtraction case puts the
     * larger operand first, so d is never negative. The method then derives a nearby wrong value
     * and flips a coin to decide which value the statement prints.
     */
    public void generateQ(int i) {
        switch (lm1 + ra.nextInt(lm2)) {

            // Example: a1 = 7 and b1 = 3 give "7 + 3" with d 10.
            case 0: {
                int a1 = ra.nextInt(10) + 1;
                int b1 = ra.nextInt(10);
                s = "" + a1 + " + " + b1;
                d = a1 + b1;
                break;
            }

            // Operands are swapped when needed to keep the difference non-negative: a1 = 2 and b1
            // = 9 give "9 - 2" with d 7.
            case 1: {
                int a1 = ra.nextInt(10) + 1;
                int b1 = ra.nextInt(10);
                if (a1 < b1) {
                    s = "" + b1 + " - " + a1;
                    d = b1 - a1;
                } else {
                    s = "" + a1 + " - " + b1;
                    d = a1 - b1;
                }
                break;
            }
            case 2: {
                int a1 = ra.nextInt(10) + 1;
                int b1 = ra.nextInt(5) + 1;
                s = "" + a1 + " × " + b1;
                d = a1 * b1;
                break;
            }
            // The dividend is built as a product so the quotient is whole: a1 = 6 and b1 = 4 give
            // "24 ÷ 4" with d 6.
            case 3: {
                int a1 = ra.nextInt(7) + 1;
                int b1 = ra.nextInt(5) + 1;
                int c = a1 * b1;
                s = "" + c + " ÷ " + b1;
                d = c / b1;
                break;
            }
            // Cases 4 to 7 repeat the four operations of cases 0 to 3 with larger operands; here
            // both addends are 15 to 64.
            case 4: {
                int p = ra.nextInt(50) + 15;
                int q = ra.nextInt(50) + 15;
                s = "" + p + " + " + q;
                d = p + q;
                break;
            }
            case 5: {
                int p = ra.nextInt(40) + 15;
                int q = ra.nextInt(40) + 15;
                if (p < q) {
                    s = "" + q + " - " + p;
                    d = q - p;
                } else {
                    s = "" + p + " - " + q;
                    d = p - q;
                }
                break;
            }
            case 6: {
                int p = ra.nextInt(15) + 5;
                int q = ra.nextInt(10) + 5;
                s = "" + p + " × " + q;
                d = p * q;
                break;
            }
            // p × q is shown divided by q, so d is always p: p = 8 and q = 6 give "48 ÷ 6" with d
            // 8.
            case 7: {
                int p = ra.nextInt(15) + 5;
                int q = ra.nextInt(10) + 5;
                int c = p * q;
                s = "" + c + " ÷ " + q;
                d = c / q;
                break;
            }

            // Cases 8 and 10 both square; case 8 uses bases 1 to 10 and case 10 bases 1 to 30.
            case 8: {
                int a = ra.nextInt(10) + 1;
                s = "" + a + "²";
                d = a * a;
                break;
            }

            // Prints the square and expects its root: a = 12 gives "√144" with d 12. Case 11 does
            // the same for bases 1 to 10.
            case 9: {
                int a = ra.nextInt(30) + 1;
                s = "√" + (a * a);
                d = a;
                break;
            }

            case 10: {
                int a = ra.nextInt(30) + 1;
                s = "" + a + "²";
                d = a * a;
                break;
            }

            case 11: {
                int a = ra.nextInt(10) + 1;
                s = "√" + (a * a);
                d = a;
                break;
            }
            case 12: {
                int a = ra.nextInt(15) + 1;
                int b = ra.nextInt(10) + 1;
                int c = ra.nextInt(10) + 1;
                s = "" + a + " + " + b + " + " + c;
                d = a + b + c;
                break;
            }
            // When a + b exceeds c, either ordering of a, b and c has the same value a + b - c.
            // Otherwise c is at least a + b, so c - b - a cannot go below 0: a = 2, b = 3 and c =
            // 9 give "9 - 3 - 2" with d 4.
            case 13: {
                int a = ra.nextInt(15) + 1;
                int b = ra.nextInt(10) + 1;
                int c = ra.nextInt(10) + 1;
                if ((a + b) > c) {
                    if (ra.nextBoolean()) {
                        s = "" + a + " + " + b + " - " + c;
                    } else {
                        s = "" + a + " - " + c + " + " + b;
                    }
                    d = a + b - c;
                } else {
                    s = "" + c + " - " + b + " - " + a;
                    d = c - b - a;
                }

                break;
            }

            // Adds r to m² or subtracts the smaller from the larger: m = 3 and r = 15 give "15 -
            // 3²" with d 6.
            case 14: {
                int m = ra.nextInt(15) + 1;
                int q = m * m;
                int r = ra.nextInt(20) + 1;
                if (ra.nextBoolean()) {
                    s = "" + m + "² +" + r;
                    d = q + r;
                } else {
                    if (q > r) {
                        s = "" + m + "² -" + r;
                        d = q - r;
                    } else {
                        s = "" + r + " - " + m + "²";
                        d = r - q;
                    }
                }
                break;
            }

            // The same shape as case 14, with √(m²) in place of m²; the comparison is against the
            // root m, so m = 4 and r = 9 give "9 - √16" with d 5.
            case 15: {
                int m = ra.nextInt(15) + 1;
                int q = m * m;
                int r = ra.nextInt(20) + 1;
                if (ra.nextBoolean()) {
                    s = "√" + q + " + " + r;
                    d = m + r;
                } else {
                    if (m > r) {
                        s = "√" + q + " - " + r;
                        d = m - r;
                    } else {
                        s = "" + r + " - √" + q;
                        d = r - m;
                    }
                }
                break;
            }

            // Both orderings print the same three factors, so d is their product either way.
            case 16: {
                int a1 = ra.nextInt(10) + 1;
                int b1 = ra.nextInt(8) + 1;
                int c = ra.nextInt(5) + 1;
                if (ra.nextBoolean()) {
                    s = "" + a1 + " × " + b1 + " × " + c;
                } else {
                    s = "" + c + " × " + b1 + " × " + a1;
                }

                d = a1 * b1 * c;
                break;
            }

            // The local d1 here shadows the field; the distractor code below still uses the field.
            // Because the dividend is a1 × b1, both forms divide exactly: d1 12, b1 4 and c 5 give
            // "12 ÷ 4 × 5" = 15 or "5 × 12 ÷ 4" = 60 / 4 = 15.
            case 17: {
                int a1 = ra.nextInt(11) + 1;
                int b1 = ra.nextInt(11) + 1;
                int c = ra.nextInt(11) + 1;
                int d1 = a1 * b1;
                if (ra.nextBoolean()) {
                    s = "" + d1 + " ÷ " + b1 + " × " + c;
                    d = (d1 / b1) * c;
                } else {
                    s = "" + c + " × " + d1 + " ÷ " + b1;
                    d = (c * d1) / b1;
                }
                break;
            }

            // The dividend is a1 × b1 × c, so both divisions are exact: a1 3, b1 2 and c 4 give
            // "(24 ÷ 2) ÷ 4" with d 3.
            case 18: {
                int a1 = ra.nextInt(11) + 2;
                int b1 = ra.nextInt(7) + 1;
                int c = ra.nextInt(5) + 1;
                int d1 = a1 * b1 * c;
                s = "(" + d1 + " ÷ " + b1 + ") ÷ " + c;
                d = d1 / b1 / c;
                break;
            }

            // Both orderings print a1² times c and share d = a1² × c.
            case 19: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = a1 * a1;
                int c = ra.nextInt(7) + 1;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "² × " + c;
                    d = b1 * c;
                } else {
                    s = "" + c + " × " + a1 + "²";
                    d = b1 * c;
                }
                break;
            }

            case 20: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = a1 * a1;
                int c = ra.nextInt(7) + 1;
                if (ra.nextBoolean()) {
                    s = "√" + b1 + " × " + c;
                    d = a1 * c;
                } else {
                    s = "" + c + " × √" + b1;
                    d = a1 * c;
                }
                break;
            }

            // The bracket always reduces to a1: a1 5 and b1 3 give "(15 ÷ 3)²" with d 25.
            case 21: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                s = "(" + (a1 * b1) + " ÷ " + b1 + ")²";
                d = a1 * a1;
                break;
            }

            // The radicand is a1² × b1 ÷ b1, so the result is a1: a1 4 and b1 2 give "√(32 ÷ 2)"
            // with d 4.
            case 22: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                s = "√(" + (a1 * a1 * b1) + " ÷ " + b1 + ")";
                d = a1;
                break;
            }

            case 23: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                s = "" + a1 + "² + " + b1 + "²";
                d = a1 * a1 + b1 * b1;
                break;
            }

            case 24: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                // Multiplication binds before string concatenation, so the squares themselves are
                // printed: a1 5 and b1 2 give "√25 + √4" with d 7.
                s = "√" + a1 * a1 + " + √" + b1 * b1;
                d = a1 + b1;
                break;
            }

            // The larger square goes first: a1 2 and b1 5 give "5² - 2²" with d 21.
            case 25: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                int c = a1 * a1;
                int d1 = b1 * b1;
                if (c > d1) {
                    s = "" + a1 + "² - " + b1 + "²";
                    d = c - d1;
                } else {
                    s = "" + b1 + "² - " + a1 + "²";
                    d = d1 - c;
                }
                break;
            }

            case 26: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                int c = a1 * a1;
                int d1 = b1 * b1;
                if (a1 > b1) {
                    s = "√" + c + " - √" + d1;
                    d = a1 - b1;
                } else {
                    s = "√" + d1 + " - √" + c;
                    d = b1 - a1;
                }
                break;
            }

            case 27: {
                int a1 = ra.nextInt(5) + 2;
                int b1 = ra.nextInt(7) + 1;
                s = "" + a1 + "² × " + b1 + "²";
                d = (a1 * a1) * (b1 * b1);
                break;
            }

            case 28: {
                int a1 = ra.nextInt(10) + 2;
                int b1 = ra.nextInt(7) + 1;
                s = "√" + a1 * a1 + " × √" + b1 * b1;
                d = a1 * b1;
                break;
            }
            // c is a1 × b1, so c² over a1² under roots gives b1: a1 2 and b1 3 give "√36 ÷ √4"
            // with d 3.
            case 29: {
                int a1 = ra.nextInt(5) + 1;
                int b1 = ra.nextInt(6) + 1;
                int c = b1 * a1;
                s = "√" + c * c + " ÷ √" + a1 * a1;
                d = b1;
                break;
            }

            // (b1 × a1)² ÷ a1² equals b1²: a1 2 and b1 3 give "6² ÷ 2²" with d 9.
            case 30: {
                int a1 = ra.nextInt(5) + 1;
                int b1 = ra.nextInt(6) + 1;
                s = "" + (b1 * a1) + "² ÷ " + a1 + "²";
                d = b1 * b1;
                break;
            }
            // Prints either a cube or the cube root of a cube, with bases 1 to 10.
            case 31: {
                int a = ra.nextInt(10) + 1;
                int b = a * a * a;
                if (ra.nextBoolean()) {
                    s = "" + a + "³";
                    d = b;
                } else {
                    s = "³√" + b;
                    d = a;
                }

                break;
            }

            case 32: {
                int a = ra.nextInt(10) + 2;
                int b = ra.nextInt(30) + 10;
                s = "" + a + "³ + " + b;
                d = a * a * a + b;
                break;
            }

            case 33: {
                int a = ra.nextInt(10) + 2;
                int b = ra.nextInt(30) + 10;
                s = "³√" + (a * a * a) + " + " + b;
                d = a + b;
                break;
            }

            case 34: {
                int a = ra.nextInt(10) + 2;
                int b = a * a * a;
                int c = ra.nextInt(20) + 5;
                if (b > c) {
                    s = "" + a + "³ - " + c;
                    d = b - c;
                } else {
                    s = "" + c + " - " + a + "³";
                    d = c - b;
                }
                break;
            }

            // a ranges over 2–11 and c over 10–39, so the first branch happens only for a 11 with
            // c 10; every other draw prints c minus the cube root.
            case 35: {
                int a = ra.nextInt(10) + 2;
                int b = a * a * a;
                int c = ra.nextInt(30) + 10;
                if (a > c) {
                    s = "³√" + b + " - " + c;
                    d = a - c;
                } else {
                    s = "" + c + " -³√" + b;
                    d = c - a;
                }
                break;
            }
            // c2 = c × c1, so dividing by c1 is exact in both orderings, and Java evaluates left
            // to right: a1 10, b 5, c 6 and c1 5 give c2 30 and "10 × 5 × 30 ÷ 5", which is 1500 /
            // 5 = 300.
            case 36: {
                int a1 = ra.nextInt(10) + 10;
                int b = ra.nextInt(10) + 5;
                int c = ra.nextInt(10) + 5;
                int c1 = ra.nextInt(10) + 5;
                int c2 = c * c1;
                if (ra.nextBoolean()) {
                    s = "" + a1 + " × " + b + " × " + c2 + " ÷ " + c1;
                    d = a1 * b * c2 / c1;
                } else {
                    s = "" + a1 + " × " + c2 + " ÷ " + c1 + " × " + b;
                    d = a1 * c2 / c1 * b;
                }
                break;
            }
            case 37: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(10) + 2;
                int c = a1 * a1 * a1;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "³ × " + b;
                } else {
                    s = "" + b + " × " + a1 + "³";
                }
                d = c * b;
                break;
            }

            case 38: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(16) + 5;
                int c = a1 * a1 * a1;
                if (ra.nextBoolean()) {
                    s = "" + b + " ×³√" + c;
                } else {
                    s = "³√" + c + " × " + b;
                }
                d = a1 * b;
                break;
            }

            // The bracket reduces to a1, so d is a1³: a1 3 and b 7 give "(21 ÷ 7)³" with d 27.
            case 39: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(16) + 5;
                s = "(" + (a1 * b) + " ÷ " + b + ")³";
                d = a1 * a1 * a1;
                break;
            }

            case 40: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "³ + " + b + "²";
                } else {
                    s = "" + b + "² + " + a1 + "³";
                }
                d = c + c1;
                break;
            }

            // Whichever of a1³ and b² is larger is printed first, keeping d non-negative.
            case 41: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (c > c1) {
                    s = "" + a1 + "³ - " + b + "²";
                    d = c - c1;
                } else {
                    s = "" + b + "² - " + a1 + "³";
                    d = c1 - c;
                }
                break;
            }

            // The two branches differ in value: one squares a1 and roots b², the other roots a1²
            // and squares b. a1 3 and b 4 give "3² + √16" = 13 or "√9 + 4²" = 19.
            case 42: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "² + √" + c1;
                    d = c + b;
                } else {
                    s = "√" + c + " + " + b + "²";
                    d = c1 + a1;
                }
                break;
            }

            // Compares a1² with the root b, the two values actually subtracted.
            case 43: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1;
                int c1 = b * b;
                if (c > b) {
                    s = "" + a1 + "² - √" + c1;
                    d = c - b;
                } else {
                    s = "√" + c1 + " - " + a1 + "²";
                    d = b - c;
                }
                break;
            }
            // Despite the names, c1 here is b³, so the printed cube root resolves to b.
            case 44: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b * b;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "³ + ³√" + c1;
                    d = c + b;
                } else {
                    s = "³√" + c1 + " + " + a1 + "³";
                    d = b + c;
                }
                break;
            }

            case 45: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "³ + " + b + "²";
                    d = c + c1;
                } else {
                    s = "" + b + "² + " + a1 + "³";
                    d = c + c1;
                }
                break;
            }

            case 46: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "" + a1 + "³ + √" + c1;
                    d = c + b;
                } else {
                    s = "√" + c1 + " + " + a1 + "³";
                    d = b + c;
                }
                break;
            }
            case 47: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (c > b) {
                    s = "" + a1 + "³ - √" + c1;
                    d = c - b;
                } else {
                    s = "√" + c1 + " - " + a1 + "³";
                    d = b - c;
                }
                break;
            }
            case 48: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "³√" + c + " + " + b + "²";
                    d = a1 + c1;
                } else {
                    s = "" + b + "² + ³√" + c;
                    d = c1 + a1;
                }
                break;
            }
            // Compares the cube root a1 with b², the values actually subtracted.
            case 49: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (a1 > c1) {
                    s = "³√" + c + " - " + b + "²";
                    d = a1 - c1;
                } else {
                    s = "" + b + "² - ³√" + c;
                    d = c1 - a1;
                }
                break;
            }

            case 50: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (ra.nextBoolean()) {
                    s = "³√" + c + " + √" + c1;
                    d = a1 + b;
                } else {
                    s = "√" + c1 + " + ³√" + c;
                    d = b + a1;
                }
                break;
            }

            // Compares the two roots a1 and b and subtracts the smaller.
            case 51: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (a1 > b) {
                    s = "³√" + c + " - √" + c1;
                    d = a1 - b;
                } else {
                    s = "√" + c1 + " - ³√" + c;
                    d = b - a1;
                }
                break;
            }

            // Reached by case numbers 52 and 53 from Hard's last range. p is at least 20, so even
            // the smallest p + b - a1, 20 + 3 - 11 = 12, stays positive.
            default: {
                int a1 = ra.nextInt(10) + 2;
                int b = ra.nextInt(28) + 3;
                int p = ra.nextInt(28) + 20;
                int c = a1 * a1 * a1;
                int c1 = b * b;
                if (a1 > b) {
                    s = "³√" + c + " - √" + c1 + " + " + p;
                    d = a1 - b + p;
                } else {
                    s = "" + p + " + √" + c1 + " - ³√" + c;
                    d = p + b - a1;
                }
            }

        }

        // The wrong value differs from d by 1 to 4. With d 10 it is 11–14 or 6–9; with d 2, a
        // downward draw of 3 would give -1, so it is redrawn upward to 3–6. It is therefore never
        // equal to d and never negative.
        if (ra.nextBoolean()) {
            d1 = d + 1 + ra.nextInt(4);
        } else {
            d1 = d - (1 + ra.nextInt(4));
            if (d1 < 0) {
                d1 = d + 1 + ra.nextInt(4);
            }
        }

        // A fair coin picks whether the statement shows the true or the wrong value, and ok
        // records which one was chosen.
        if (ra.nextBoolean()) {
            d2 = d;
            ok[i] = true;
        } else {
            d2 = d1;
            ok[i] = false;
        }

        // Example: "7 + 3" with wrong value 8 is stored as "7 + 3 = 8" with ok[i] false.
        s = s + " = " + d2;
        qStr[i] = s;
    }

    /**
     * Disables every option and swaps the game views for the result cards, revealing in stages:
     * correct counts now, wrong counts 400 ms later, then 300 ms after that the scores counting
     * up. timerEnded stays false until a verdict is written, so back is blocked during the reveal.
     */
    private void showResult() {
        for (int i = 0; i < 2; i++) {
            options_p1[i].setClickable(false);
            options_p2[i].setClickable(false);
        }
        makeLayoutInvisible();

        oll1.setVisibility(View.VISIBLE);
        oll2.setVisibility(View.VISIBLE);
        timerEnded = false;
        findViewById(R.id.resultCard_p1).setVisibility(View.VISIBLE);
        findViewById(R.id.resultCard_p2).setVisibility(View.VISIBLE);
        TextView rightTv = (TextView) findViewById(R.id.right_p1);
        rightTv.setText(" " + y1);
        rightTv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        rightTv.setVisibility(View.VISIBLE);

        rightTv = (TextView) findViewById(R.id.right_p2);
        rightTv.setText(" " + y2);
        rightTv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        rightTv.setVisibility(View.VISIBLE);

        // The first delay staggers the wrong counts after the correct counts.
        new CountDownTimer(400, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                TextView wrongTv = (TextView) findViewById(R.id.wrong_p1);
                wrongTv.setText(" " + z1);
                wrongTv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.shake));
                wrongTv.setVisibility(View.VISIBLE);

                wrongTv = (TextView) findViewById(R.id.wrong_p2);
                wrongTv.setText(" " + z2);
                wrongTv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.shake));
                wrongTv.setVisibility(View.VISIBLE);

                // The second delay leads into the score labels and count-ups.
                new CountDownTimer(300, 1) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        TextView scoreTv = (TextView) findViewById(R.id.scoretv_p1);
                        scoreTv.setText(getString(R.string.your_score));
                        scoreTv.setVisibility(View.VISIBLE);

                        scoreTv = (TextView) findViewById(R.id.scoretv_p2);
                        scoreTv.setText(getString(R.string.your_score));
                        scoreTv.setVisibility(View.VISIBLE);
                        final TextView finalScoreTv;

                        finalScoreTv = (TextView) findViewById(R.id.finalscore_p1);
                        finalScoreTv.setVisibility(View.VISIBLE);
                        finalScoreTv.setText("0");

                        final TextView finalScoreTv2 = (TextView) findViewById(R.id.finalscore_p2);
                        finalScoreTv2.setVisibility(View.VISIBLE);
                        finalScoreTv2.setText("0");

                        // Counts up one point per 20 ms: each tick shows reward1 minus remaining /
                        // 20. With reward1 50 the timer runs 1000 ms, and with 600 ms left it
                        // shows 50 - 30 = 20. A score of 0 gives a 0 ms timer that finishes at
                        // once.
                        new CountDownTimer((reward1 * 20), 1) {
                            public void onTick(long millisUntilFinished) {
                                finalScoreTv.setText(" " + (reward1 - millisUntilFinished / 20));
                            }

                            public void onFinish() {
                                finalScoreTv.setText(" " + (reward1));
                                // This count-up announces only the outcomes it can decide: a
                                // player 1 win or a tie. A player 2 win is handled by the other
                                // timer. The verdict therefore appears when the higher score
                                // finishes counting, and on a tie both timers write the same text.
                                if (reward1 > reward2) {
                                    timerEnded = true;
                                    TextView finalresultTv = (TextView) findViewById(R.id.finalresult_p1);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.you_won));
                                    finalresultTv = (TextView) findViewById(R.id.finalresult_p2);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.you_lose));
                                } else if (reward1 == reward2) {
                                    timerEnded = true;
                                    TextView finalresultTv = (TextView) findViewById(R.id.finalresult_p2);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.game_tied));
                                    finalresultTv = (TextView) findViewById(R.id.finalresult_p1);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.game_tied));
                                }
                            }
                        }.start();

                        // Mirror of player 1's count-up, using finalScoreTv2 and reward2; this one
                        // handles a player 2 win and the tie.
                        new CountDownTimer((reward2 * 20), 1) {
                            public void onTick(long millisUntilFinished) {
                                finalScoreTv2.setText(" " + (reward2 - millisUntilFinished / 20));
                            }

                            public void onFinish() {
                                finalScoreTv2.setText(" " + (reward2));
                                if (reward1 < reward2) {
                                    timerEnded = true;
                                    TextView finalresultTv = (TextView) findViewById(R.id.finalresult_p2);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.you_won));
                                    finalresultTv = (TextView) findViewById(R.id.finalresult_p1);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.you_lose));
                                } else if (reward1 == reward2) {
                                    timerEnded = true;
                                    TextView finalresultTv = (TextView) findViewById(R.id.finalresult_p2);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.game_tied));
                                    finalresultTv = (TextView) findViewById(R.id.finalresult_p1);
                                    finalresultTv.setVisibility(View.VISIBLE);
                                    finalresultTv.setText(getString(R.string.game_tied));
                                }
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();
    }

    /**
     * The True button is right when ok[i1] is set and the False button when it is clear. Any other
     * view id leaves ansOK false and is scored as a wrong answer.
     */
    public void checkOption1(View v) {
        boolean ansOK = false;
        switch (v.getId()) {
            case R.id.optTrue_1:
                ansOK = ok[i1];
                break;

            case R.id.optFalse_1:
                ansOK = !ok[i1];
                break;
        }

        // On a correct answer the score rises by bf, and the index advances at once so the
        // incoming slide shows the next statement.
        if (ansOK) {
            y1++;
            reward1 += bf;
            right_1.setText(" " + reward1);
            i1++;
            // Buttons stay disabled through the transition, so taps during the animation are not
            // judged against the statement that is about to appear.
            for (int i = 0; i < 2; i++) {
                options_p1[i].setClickable(false);
            }
            final ImageView iv = (ImageView) findViewById(R.id.resImage_p1);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.right_small));
            findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
            // Back stays blocked until the new statement has slid in.
            timerEnded = false;
            new CountDownTimer(400, 1) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    timerEnded = true;
                    findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                    ques_1.setText(qStr[i1]);
                    // i1 has already been incremented, so the label shows how many statements
                    // player 1 has answered.
                    qno_1.setText(getString(R.string.q_no) + ": " + i1);
                    iv.setVisibility(View.GONE);
                    for (int i = 0; i < 2; i++) {
                        options_p1[i].setClickable(true);
                    }
                }
            }.start();
            // j holds the remaining milliseconds from the last tick; only when it reads 0 does an
            // answer here end the round.
            if (j == 0) {
                showResult();
            }
            soundManager.playCorrect();
        }//if OK
        else {
            // The tapped button turns red and the other green, which shows the player the correct
            // choice.
            switch (v.getId()) {
                case R.id.optTrue_1:
                    options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
                    options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
                    break;

                case R.id.optFalse_1:
                    options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
                    options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
                    break;
            }

            for (int i = 0; i < 2; i++) {
                options_p1[i].setClickable(false);
            }
            final ImageView iv = (ImageView) findViewById(R.id.resImage_p1);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.wrong_small));
            // A 300 ms pause keeps the highlight visible. The index advances inside this pause,
            // and the buttons go back to white once the 400 ms slide has been scheduled.
            new CountDownTimer(300, 10) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    i1++;
                    for (int i = 0; i < 2; i++) {
                        options_p1[i].setClickable(false);
                    }
                    findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
                    timerEnded = false;
                    new CountDownTimer(400, 1) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            timerEnded = true;
                            findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                            ques_1.setText(qStr[i1]);
                            qno_1.setText(getString(R.string.q_no) + ": " + i1);
                            iv.setVisibility(View.GONE);
                            for (int i = 0; i < 2; i++) {
                                options_p1[i].setClickable(true);
                            }
                        }
                    }.start();
                    options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
                    options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
                }
            }.start();

            // The penalty is half of bf, floored at 0. Scores move in steps of 5, so 15 becomes 10
            // and 5 or 0 both end at 0.
            z1++;
            reward1 = reward1 - (bf / 2);
            if (reward1 < 0)
                reward1 = 0;
            right_1.setText(" " + (reward1));
            // Vibrates for 75 ms, and only when the player's vibration setting is on.
            Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (MenuFunctions.getVib(MultiTFActivity.this))
                vb.vibrate(75);
            oll1.startAnimation(sh);
            if (j == 0) {
                showResult();
            }
        }//if WRONG
        // The bar shows player 1's share of all points. reward1 30 and reward2 10 give max 40 and
        // progress 30, 75 %. With no points on either side it shows a neutral 1 of 2, and when
        // only player 2 has points it is empty.
        if (reward1 + reward2 > 0) {
            pb.setMax(reward1 + reward2);
            if (reward1 > 0) {
                pb.setProgress(reward1);
            } else
                pb.setProgress(0);
        } else {
            pb.setMax(2);
            pb.setProgress(1);
        }
    }//CHECKER

    /**
     * Mirror of checkOption1 for player 2, using i2, y2, z2, reward2 and the player 2 views. The
     * vibration lasts 150 ms, and the bar still measures player 1's share so one bar reflects both
     * scores.
     */
    public void checkOption2(View v) {
        boolean ansOK = false;

        switch (v.getId()) {
            case R.id.optTrue_2:
                ansOK = ok[i2];
                break;

            case R.id.optFalse_2:
                ansOK = !ok[i2];
                break;
        }

        if (ansOK) {
            y2++;
            reward2 += bf;
            right_2.setText(" " + (reward2));
            i2++;
            for (int i = 0; i < 2; i++) {
                options_p2[i].setClickable(false);
            }
            final ImageView iv = (ImageView) findViewById(R.id.resImage_p2);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.right_small));
            findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
            timerEnded = false;
            new CountDownTimer(400, 1) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    timerEnded = true;
                    findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                    ques_2.setText(qStr[i2]);
                    qno_2.setText(getString(R.string.q_no) + ": " + i2);
                    iv.setVisibility(View.GONE);
                    for (int i = 0; i < 2; i++) {
                        options_p2[i].setClickable(true);
                    }
                }
            }.start();
            if (j == 0) {
                showResult();
            }
            soundManager.playCorrect();
        }//if OK
        else {
            switch (v.getId()) {
                case R.id.optTrue_2:
                    options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
                    options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
                    break;

                case R.id.optFalse_2:
                    options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
                    options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
                    break;
            }

            for (int i = 0; i < 2; i++) {
                options_p2[i].setClickable(false);
            }
            final ImageView iv = (ImageView) findViewById(R.id.resImage_p2);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.wrong_small));
            new CountDownTimer(300, 10) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    i2++;
                    for (int i = 0; i < 2; i++) {
                        options_p2[i].setClickable(false);
                    }
                    findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
                    timerEnded = false;
                    new CountDownTimer(400, 1) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            timerEnded = true;
                            findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
                            ques_2.setText(qStr[i2]);
                            qno_2.setText(getString(R.string.q_no) + ": " + i2);
                            iv.setVisibility(View.GONE);
                            for (int i = 0; i < 2; i++) {
                                options_p2[i].setClickable(true);
                            }
                        }
                    }.start();

                    options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
                    options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
                }
            }.start();
            z2++;
            reward2 = reward2 - (bf / 2);
            if (reward2 < 0)
                reward2 = 0;
            right_2.setText(" " + (reward2));
            Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (MenuFunctions.getVib(MultiTFActivity.this))
                vb.vibrate(150);
            oll2.startAnimation(sh);
            if (j == 0) {
                showResult();
            }
        }//if WRONG
        if (reward1 + reward2 > 0) {
            pb.setMax(reward1 + reward2);
            if (reward1 > 0) {
                pb.setProgress(reward1);
            } else
                pb.setProgress(0);
        } else {
            pb.setMax(2);
            pb.setProgress(1);
        }
    }//CHECKER

    /**
     * Same progress computation as the end of the checkers: player 1's share of the combined
     * score, or a neutral 1 of 2 when both are 0.
     */
    private void setProgress() {
        if (reward1 + reward2 > 0) {
            pb.setMax(reward1 + reward2);
            if (reward1 > 0) {
                pb.setProgress(reward1);
            } else
                pb.setProgress(0);
        } else {
            pb.setMax(2);
            pb.setProgress(1);
        }
    }

    /**
     * Hides the gameplay and result views and clears running animations so shakes and slides from
     * the last round do not carry over. The result texts become INVISIBLE rather than GONE, so
     * they keep their space and showResult can reveal them one at a time.
     */
    public void makeLayoutInvisible() {
        topRes1.setVisibility(View.GONE);
        topRes2.setVisibility(View.GONE);
        CL_1.setVisibility(View.GONE);
        CL_2.setVisibility(View.GONE);
        res_1.setVisibility(View.INVISIBLE);
        res_2.setVisibility(View.INVISIBLE);
        oll1.setVisibility(View.GONE);
        oll2.setVisibility(View.GONE);
        oll1.clearAnimation();
        oll2.clearAnimation();
        options_p1[0].clearAnimation();
        options_p1[1].clearAnimation();
        options_p2[0].clearAnimation();
        options_p2[1].clearAnimation();

        findViewById(R.id.ll21_2).setVisibility(View.GONE);
        findViewById(R.id.ll21_1).setVisibility(View.GONE);
        findViewById(R.id.resultCard_p1).setVisibility(View.GONE);
        findViewById(R.id.resultCard_p2).setVisibility(View.GONE);

        TextView tv = (TextView) findViewById(R.id.right_p1);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.wrong_p1);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.scoretv_p1);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.finalscore_p1);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.finalresult_p1);
        tv.setVisibility(View.INVISIBLE);

        tv = (TextView) findViewById(R.id.right_p2);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.wrong_p2);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.scoretv_p2);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.finalscore_p2);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.finalresult_p2);
        tv.setVisibility(View.INVISIBLE);

        ImageView iv = (ImageView) findViewById(R.id.resImage_p1);
        iv.setVisibility(View.GONE);
        iv = (ImageView) findViewById(R.id.resImage_p2);
        iv.setVisibility(View.GONE);
    }

    /**
     * Resets only the generator scratch values, the counters and the scores; start() itself resets
     * i1, i2, lm1, lm2 and bf. The bar returns to a neutral 1 of 2.
     */
    public void initialize() {
        s = "";
        d = 0;
        d1 = 0;
        d2 = 0;
        y1 = 0;
        z1 = 0;
        y2 = 0;
        z2 = 0;
        reward1 = 0;
        reward2 = 0;
        pb.setMax(2);
        pb.setProgress(1);
    }

    /**
     * Takes the tapped View so it can serve as a click handler, and replays with whatever level
     * was last chosen.
     */
    public void startAgain(View v) {
        start();
    }

    /**
     * Delegates to MenuFunctions.rateApp with this activity.
     */
    public void rateApp(View v) {
        MenuFunctions.rateApp(MultiTFActivity.this);
    }

    /**
     * The dialog cannot be cancelled, so a level must be picked before anything starts. The
     * positive button sets level 0 and the neutral button sets level 1, and both then call
     * start().
     */
    private void showStartBox() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.Easy), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        level = 0;
                        start();
                    }
                })

                .setNeutralButton(getString(R.string.hard),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                level = 1;
                                start();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
}
