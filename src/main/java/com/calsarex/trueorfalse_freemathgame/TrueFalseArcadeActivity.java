/*
 * Runs a timed true-or-false arithmetic round in which each question shows an expression with
 * either its real result or a value off by one to four, and the player taps True or False before a
 * countdown bar empties. onCreate loads the saved game and user records, builds the views and ads,
 * then either starts a round at a level chosen by the "game mode" extra or waits for a practice
 * button. startTimer plays a 3-2-1 countdown and calls startGame, which arms the per-question
 * CountDownTimer and calls generateQ. checkOption scores each tap or timeout: right answers widen
 * the question range and shorten the time, while a timeout or a wrong answer ends the round. The
 * end screen counts the score up and awards stars, and only then are rating, coins and daily stats
 * written through updateRating and updateDB, with fields such as j, z, y, lm1, lm2, time and bf
 * shared as round state that initialize, startGame and the timer callbacks reset and change.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.Users;

import java.util.Locale;
import java.util.Random;

public class TrueFalseArcadeActivity extends Activity {

    /**
     * Game id passed to setUpDB to fetch this game's record; with uid it selects the row that
     * updateDB later writes back.
     */
    private int gid = Values.gid_TF;
    /**
     * Every database read and write in this activity uses this user id.
     */
    private int uid = 1;
    /**
     * totalReward is the round score. dAns is the true result of the current expression, d is a
     * wrong value that differs from it by 1 to 4, and d2 is whichever of the two is displayed. y
     * counts correct answers in the round and drives difficulty and daily stats. i rises by one
     * per right answer, falls by two per miss, and picks the praise message. xp is the stored
     * rating that updateRating adjusts.
     */
    private int totalReward = 50, d2,d,y,dAns,i,xp;
    /**
     * z counts wrong answers and zMax is the limit; startGame sets zMax to 1, so the first miss
     * ends the round. generateQ draws question kinds from lm1 up to lm1 + lm2 - 1. bf is the
     * points added per correct answer. bestScore, lastScore, times_played and coins mirror the
     * database until updateDB writes them back.
     */
    private int zMax = 1,bestScore,lastScore,times_played,coins,z,lm1,lm2 = 2,zPenalty,bf;
    /**
     * time is the allowance in milliseconds given to each new question, and level is easy (0),
     * hard (1) or superfast (2). j holds the milliseconds left on the running question timer; it
     * is 0 once that timer has expired, which checkOption treats as the end of the round.
     */
    private int time,level=1,j=0;
    /**
     * Milliseconds of end-screen count-up per point, so a score of 50 takes 1000 ms to count up.
     */
    int countWeight = 20;
    /**
     * True only while the end-screen count-up timer mycd runs; stopScoreTimer checks it so the
     * rating and database update happen once per round.
     */
    boolean mycdRunning = false;
    /**
     * Expression text of the current question; generateQ appends " = " and the displayed value to
     * it.
     */
    private String s1 = "";
    /**
     * Localized language name, compared with "English" in checkOption to choose between the praise
     * strings and the translated "right" string.
     */
    private String lang= "";

    /**
     * Fade-in for the question, shake for a wrong answer, and slide-ins from the right and left
     * for the two option buttons.
     */
    private Animation aFI,sh,sr,sl;

    private TMGames game;
    private Users user;
    private LinearLayout oll;
    private LinearLayout CL2;
    /**
     * Index 0 is the True button and index 1 the False button; the icons set in startTimer and
     * checkOption follow this order.
     */
    private ImageButton[] options;
    private TextView true_false_option;
    private TextView question;
    private TextView result;
    /**
     * End-of-round result panel that slides up over the game-end layout.
     */
    LinearLayout  endResultTV;
    private ProgressBar pbCL;
    private Random random;
    private TMDatabase db;
    /**
     * myCountDownTimer is the per-question countdown, replaced on every answer and on the pause
     * after a miss; mycd is the end-screen score count-up.
     */
    private CountDownTimer myCountDownTimer,mycd;
    private SoundManager soundManager;
    private TextView startertv;
    private MediaPlayer w_sound;
    /**
     * Real display size in pixels, read in onCreate; screenHeight is the fallback basis for the
     * result panel's slide distance.
     */
    int screenWidth,screenHeight;

    /**
     * Set as soon as the interstitial is created and its first load requested, not when loading
     * completes.
     */
    boolean interstitialLoaded = false;
    /**
     * Set true on a miss and false on a timeout; displayInterstitial shows an ad only when it is
     * true.
     */
    boolean isWrongAnswer =false;

    private InterstitialAd interstitial;
    private AdView ad;
    /**
     * Hides the navigation and status bars in sticky immersive mode where supported; older
     * versions get every system UI flag cleared instead. Any exception is swallowed, which leaves
     * the bars as they were.
     */
    public void hideNavBar(){
        try {
            // This work only for android 4.4+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }catch (Exception e){}

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Applies a saved language code to the app resources; an empty code leaves the current
     * configuration alone. It runs before setContentView in onCreate, so the inflated layout picks
     * up the new locale's strings, and the code is also stored back through
     * MenuFunctions.setLangCode.
     */
    public void setLocale(String lang) {
        if(!lang.equals("")) {
            Locale myLocale = new Locale(lang);
            MenuFunctions.setLangCode(this, lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * The order of steps matters. The locale is set before the layout is inflated, and setUpDB
     * runs before showAds and buildAds because both read user.getAdverts(). The views and
     * animations are bound before initialize and startTimer, which use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale(MenuFunctions.getLangCode(this));
        setContentView(R.layout.activity_true_false_arcade);
        lang = getString(R.string.lang_name);

        soundManager = new SoundManager(this);
        setUpDB();
        // Routes the hardware volume keys to the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize, available from API 17, includes the area of the system bars; older versions
        // fall back to getSize, which excludes them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealSize(size);
        else
            display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        endResultTV = (LinearLayout) findViewById(R.id.llcresult_end);

        oll = (LinearLayout) findViewById(R.id.outerLL);
        pbCL = (ProgressBar) findViewById(R.id.progressBar);

        true_false_option = (TextView) findViewById(R.id.correct);
        CL2 = (LinearLayout) findViewById(R.id.challengeLayout2);
        options = new ImageButton[2];
        options[0] = (ImageButton) findViewById(R.id.optTrue_imageButton);
        options[1] = (ImageButton) findViewById(R.id.optFalse_imageButton);
        question = (TextView) findViewById(R.id.question2);
        result = (TextView) findViewById(R.id.result2);
        // The next-challenge button is hidden and the star thresholds are shown on the start
        // screen; the three labels below print Values.tf_1 to tf_3.
        findViewById(R.id.nextChlButton).setVisibility(View.GONE);
        findViewById(R.id.starter_stars).setVisibility(View.VISIBLE);


        random = new Random();
        aFI = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        sh = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.shake);
        sr = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_right);
        sl = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_left);

        showAds();
        buildAds();

        initialize();
        // The "game mode" extra picks the start. A value of 1 starts an easy round at once and 2
        // starts a hard round at once. Any other value, including a missing extra (default 0),
        // shows the practice form, where startPractice picks the level; only this form offers the
        // superfast button.
        int gameMode = getIntent().getIntExtra("game mode",0);

        ((TextView)findViewById(R.id.star1_tv)).setText(""+Values.tf_1);
        ((TextView)findViewById(R.id.star2_tv)).setText(""+Values.tf_2);
        ((TextView)findViewById(R.id.star3_tv)).setText(""+Values.tf_3);

        if (gameMode == 1){
            level = 0;
            startTimer();
        }else if(gameMode ==2){
            level = 1;
            startTimer();
        }else {
            findViewById(R.id.practiceformLL).setVisibility(View.VISIBLE);
            findViewById(R.id.superfast_button).setVisibility(View.VISIBLE);
            findViewById(R.id.practiceformWrappper).setVisibility(View.GONE);
            findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        }
        applyTheme();
    }
    /**
     * Adds a banner only when a network connection is up and the user record has adverts set to 1.
     * Otherwise ad stays null, which onPause, onResume and onDestroy check for.
     */
    private void showAds() {
        if (isNetworkAvailable() && user.getAdverts() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            LinearLayout lay = (LinearLayout) findViewById(R.id.adLL);
            lay.addView(ad);
            lay.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
    }
    /**
     * Colors the views from the saved color resource id and its matching background drawable.
     * Night mode then overrides the backgrounds with the dark window color and the text with
     * white. On Lollipop and later the status bar takes the darker shade from
     * MenuFunctions.getBGColorDark, and any failure there is swallowed.
     */
    private void applyTheme(){
        int color = MenuFunctions.getColorPref(this);
        int drawId = MenuFunctions.getBGDrawable(color);

        ((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(color));
        ((EditText)findViewById(R.id.noOfQuesET)).setTextColor(getResources().getColor(color));
        ((Button)findViewById(R.id.easy_button)).setBackground(getResources().getDrawable(drawId));
        ((Button)findViewById(R.id.hard_button)).setBackground(getResources().getDrawable(drawId));
        ((Button)findViewById(R.id.superfast_button)).setBackground(getResources().getDrawable(drawId));
        ((RelativeLayout)findViewById(R.id.gameEndResRL)).setBackground(getResources().getDrawable(drawId));
        ((LinearLayout) findViewById(R.id.top_result_bar)).setBackgroundColor(getResources().getColor(color));
        ((LinearLayout)findViewById(R.id.gameEndInfoRL)).setBackground(getResources().getDrawable(drawId));
        ((LinearLayout)findViewById(R.id.llcresult_practice_in)).setBackgroundColor(getResources().getColor(color));
        ((LinearLayout)findViewById(R.id.llcresult_challenge)).setBackgroundColor(getResources().getColor(color));
        ((ImageButton) findViewById(R.id.optTrue_imageButton)).setBackground(getResources().getDrawable(drawId));
        ((ImageButton) findViewById(R.id.optFalse_imageButton)).setBackground(getResources().getDrawable(drawId));
        if (MenuFunctions.getNightMode(this)){

            ((RelativeLayout)findViewById(R.id.mainll)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.gameEndLL)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((RelativeLayout) findViewById(R.id.llresEnd)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.llcresult_end)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.outerLL)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.llcresult)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));

            ((TextView) findViewById(R.id.correct_end)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.qNo_practice)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.correct)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.result2)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.starter_subLine_TV)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.star1_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.star2_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)findViewById(R.id.star3_tv)).setTextColor(getResources().getColor(R.color.white));
        }
        //Colors the status bar if the Android version supports it
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                // Clearing translucent status and enabling system bar background drawing are both
                // needed for setStatusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getBGColorDark(color)));
            }
        }catch (Exception e){}
    }

    /**
     * Resets the option icons and clickability and hides the result panel. It then runs a chain of
     * timers: a 200 ms wait, "3", "2" and "1" for 800 ms each, then the go string for 600 ms,
     * after which startGame runs, about 3.2 s in all. timerEnded stays false for that whole span,
     * so back presses are ignored until play starts.
     */
    private void startTimer(){

        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));

        for (int i=0;i<2;i++){
            options[i].setClickable(true);
        }
        timerEnded = false;
        // One zoom animation is reused for each step of the countdown.
        final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        // startertv is shared state. Here it points at the countdown label, while checkOption's
        // end branch repoints it at the result score label, so every round start must reassign it.
        startertv = (TextView) findViewById(R.id.starterTV);
        startertv.setText("");

        // clearAnimation drops the fill-after slide left by the previous round's end screen, so
        // the panel starts from its layout position next time.
        endResultTV.clearAnimation();
        endResultTV.setVisibility(View.GONE);

        (new CountDownTimer(200, 1) {
            public void onTick(long milli) {
            }

            public void onFinish() {

                startertv.setText("3");
                startertv.startAnimation(zi);
                (new CountDownTimer(800, 1) {
                    public void onTick(long milli) {
                    }

                    public void onFinish() {

                        startertv.setText("2");
                        startertv.startAnimation(zi);
                        (new CountDownTimer(800, 1) {
                            public void onTick(long milli) {
                            }

                            public void onFinish() {

                                startertv.setText("1");
                                startertv.startAnimation(zi);
                                (new CountDownTimer(800, 1) {
                                    public void onTick(long milli) {
                                    }

                                    public void onFinish() {

                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(zi);
                                        (new CountDownTimer(600, 1) {
                                            public void onTick(long milli) {
                                            }

                                            public void onFinish() {

                                                // Play begins here, and only now is the back button
                                                // honoured again.
                                                startGame();
                                                timerEnded=true;
                                                startertv.clearAnimation();
                                            }
                                        }).start();
                                    }
                                }).start();
                            }
                        }).start();
                    }
                }).start();

            }
        }).start();

        // Counts rounds started, for displayInterstitial; this runs as soon as startTimer is
        // called, not after the countdown.
        MenuFunctions.setCounter(this, MenuFunctions.getCounter(this) +1);

    }
    /**
     * Creates an interstitial and starts loading it under the same network and adverts conditions
     * as the banner. Closing a shown ad requests a new one with the same request, so one is ready
     * for a later round. If the conditions fail, interstitial stays null.
     */
    private void buildAds(){

        if (isNetworkAvailable() && user.getAdverts() == 1) {
            // Create the interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            // Create ad request.
            final AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Load the next interstitial.
                    interstitial.loadAd(adRequest);
                }
            });
            interstitialLoaded = true;
        }
    }
    /**
     * Shows an ad when the round counter is a multiple of 4 below 20 or a multiple of 3 below 50.
     * The round must also have ended on a wrong answer and the ad must have loaded. For example,
     * 12 matches both tests, 9 matches only the second, and 50 or more never matches.
     */
    public void displayInterstitial() {
        int cou = MenuFunctions.getCounter(this);
        if(( cou<20 && (cou % 4 == 0) ) || (cou < 50 && cou % 3 == 0) ){
            if(isWrongAnswer) {
                // If Ads are loaded, show Interstitial else show nothing.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
            else {
                // When a qualifying round ended on a timeout instead, the stored counter moves
                // back by one, so the next startTimer raises it to the same value and that round
                // qualifies again; for example, 12 is stored as 11 and becomes 12 once more.
                cou--;
                MenuFunctions.setCounter(this, cou);
            }
        }
        // A counter of exactly 1000 is wound back to 100.
        if(cou==1000){
            MenuFunctions.setCounter(this,100);
        }
    }

    /**
     * Opens the database and loads this game's record and the user's record for gid and uid.
     * Scores, play count, coins and xp are copied into fields that updateDB later writes back. It
     * must run before anything reads user.
     */
    private void setUpDB(){
        db = new TMDatabase(getApplicationContext());
        game = db.getGame(gid, uid);

        bestScore = game.getBest_score();
        lastScore = game.getLast_score();
        times_played = game.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();


    }

    /**
     * Back is ignored while timerEnded is false, that is, during the start countdown and the
     * end-screen count-up. Otherwise it cancels the question timer, closes the database, releases
     * the sounds and drops references before finishing.
     */
    @Override
    public void onBackPressed()
    {
        if(timerEnded){

            if(myCountDownTimer!=null)
                myCountDownTimer.cancel();
            db.close();
            soundManager.destroy();
            releaseMemory();
            finish();
        }
    }

    /**
     * Cancels the score count-up and nulls the view, animation and record references, swallowing
     * any exception. db, soundManager and ad are kept, since onDestroy still uses them.
     */
    private void releaseMemory(){
        try {
            if (mycd != null) {
                mycd.cancel();
                mycd = null;
            }
            aFI= null;
            sh= null;
            sr= null;
            sl= null;
            game= null;
            user= null;
            oll= null;
            CL2= null;
            options= null;
            true_false_option= null;
            question= null;
            result= null;
            pbCL= null;
            myCountDownTimer= null;
            w_sound= null;

        }catch (Exception e){}
    }

    /**
     * Pauses the banner, if one was created, together with the activity; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (ad != null) {
            ad.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }

    /**
     * Destroys the banner if present, then closes the database and releases the sounds.
     */
    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        db.close();
        soundManager.destroy();
        super.onDestroy();
    }

    /**
     * True only when an active network exists and reports being connected; with no active network
     * getActiveNetworkInfo returns null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     *  "game" below refers to Only It's each particular gameplay and not the main venue.
     */

    private boolean gameEnded = false, timerEnded = true;

    /**
     * Starts a round at the current level. It shows the play area and resets the question range to
     * kinds 0-3, the score to 0 and the allowed misses to one. Points and time are set by level:
     * superfast gets 5 points and 2000 ms, hard 5 points and 7500 ms, easy 3 points and 7500 ms.
     * times_played rises here, so it counts rounds actually started, and updateDB saves it.
     */
    public void startGame() {
        times_played++;
        makeLayoutInvisible();
        gameEnded = false;
        CL2.setVisibility(View.VISIBLE);
        oll.setVisibility(View.VISIBLE);
            true_false_option.setText(" 0");
            // The two buttons slide in from opposite sides.
            options[0].startAnimation(sl);
            options[1].startAnimation(sr);
        zMax=1;
        lm1 = 0;
        lm2  = 4;
        totalReward =0;
        if(level==2) {
            bf = 5;
            time = 2000;
        }
        else if(level==1){
            bf = 5;
            time = 7500;
        }
        else{
            bf = 3;
            time = 7500;
        }
            j = time;
        pbCL.setMax(j);
            pbCL.setProgress(j);
            // The progress bar counts down the remaining milliseconds in 5 ms ticks. On expiry j
            // is set to 0 before checkOption is called, so it takes the end-of-round branch.
            // isWrongAnswer is cleared so a timeout does not qualify for an ad, and CL2 is only
            // passed as a non-null view whose id is never read on that path.
            myCountDownTimer = new CountDownTimer(j, 5) {

                public void onTick(long millisUntilFinished) {
                    j = (int) millisUntilFinished;
                    pbCL.setProgress(j);
                }

                public void onFinish() {
                    j = 0;
                    pbCL.setProgress(0);
                    isWrongAnswer = false;
                    checkOption(CL2);

                }

            }.start();


            // Resets the counter behind the praise messages; y, the correct-answer count, is reset
            // in initialize instead.
            i = 0;
            generateQ();
        }



    /**
     * Picks a question kind q at random from lm1 to lm1 + lm2 - 1, builds its text in s1 and its
     * true result in dAns, then adds a displayed value that is either dAns or a wrong value.
     * Operands are built so that every division and root is exact and every subtraction comes out
     * non-negative, keeping dAns a whole number of zero or more. Kinds 0-3 are single operations
     * on small numbers; higher kinds use larger operands, squares, roots, cubes and chained
     * operations.
     */
    public void generateQ() {

        int q = lm1 + random.nextInt(lm2);
        // Once the miss limit is reached, the round ends here. checkOption(null) skips its scoring
        // branch because z is not below zMax, so the null view is never read. s1 is not rebuilt,
        // so the previous question text is set again below.
        if(z >= zMax){
            checkOption(null);
            myCountDownTimer.cancel();
        }
        else {
            switch (q) {
                // x ranges from 1 to 10 and y from 0 to 9, so 7 + 0 = 7 can appear.
                case 0: {
                    int x = random.nextInt(10) + 1;
                    int y = random.nextInt(10);
                    s1 = x + " + " + y;
                    dAns = x + y;
                    break;
                }

                // The larger operand goes first so the difference is never negative; x=3 and y=8
                // show "8 - 3" with answer 5.
                case 1: {
                    int x = random.nextInt(10) + 1;
                    int y = random.nextInt(10);
                    if (x >= y) {
                        s1 = x + " - " + y;
                        dAns = x - y;
                    } else {
                        s1 = y + " - " + x;
                        dAns = y - x;
                    }
                    break;
                }

                case 2: {
                    int x = random.nextInt(10) + 1;
                    int y = random.nextInt(5) + 1;
                    s1 = x + " × " + y;
                    dAns = x * y;
                    break;
                }
                // The dividend is built as x*y so the division is exact; x=4 and y=3 give "12 ÷ 3"
                // with answer 4.
                case 3: {
                    int x = random.nextInt(7) + 1;
                    int y = random.nextInt(5) + 1;
                    int x1 = x * y;
                    s1 = x1 + " ÷ " + y;
                    dAns = x1 / y;
                    break;
                }
                // Both operands range from 15 to 64, so sums run from 30 to 128.
                case 4: {
                    int x = random.nextInt(50) + 15;
                    int y = random.nextInt(50) + 15;
                    s1 = x + " + " + y;
                    dAns = x + y;
                    break;
                }

                case 5: {
                    int x = random.nextInt(40) + 15;
                    int y = random.nextInt(40) + 15;
                    if (x >= y) {
                        s1 = x + " - " + y;
                        dAns = x - y;
                    } else {
                        s1 = y + " - " + x;
                        dAns = y - x;
                    }
                    break;
                }
                case 6: {
                    int x = random.nextInt(15) + 5;
                    int y = random.nextInt(10) + 5;
                    s1 = x + " × " + y;
                    dAns = x * y;
                    break;
                }
                // The same exact-division construction with larger factors; x=6 and y=9 give "54 ÷
                // 9" with answer 6.
                case 7: {
                    int x = random.nextInt(15) + 5;
                    int y = random.nextInt(10) + 5;
                    int x1 = x * y;
                    s1 = x1 + " ÷ " + y;
                    dAns = x1 / y;
                    break;
                }
                case 8: {
                    int x = random.nextInt(10) + 1;
                    s1 = x + "²";
                    dAns = x * x;
                    break;
                }
                // Square roots are shown only of perfect squares; x=12 shows "√144" with answer
                // 12.
                case 9: {
                    int x = random.nextInt(30) + 1;
                    s1 = "√" + x * x;
                    dAns = x;
                    break;
                }
                case 10: {
                    int x = random.nextInt(30) + 1;
                    s1 = x + "²";
                    dAns = x * x;
                    break;
                }
                case 11: {
                    int x = random.nextInt(10) + 1;
                    s1 = "√" + x * x;
                    dAns = x;
                    break;
                }
                case 12: {
                    int x = random.nextInt(15) + 1;
                    int y = random.nextInt(10) + 1;
                    int z = random.nextInt(10) + 1;
                    s1 = x + " + " + y + " + " + z;
                    dAns = x + y + z;
                    break;
                }
                // When x + y exceeds z, both orders give the same result. Otherwise z is the
                // largest and both x and y are taken from it; x=2, y=3 and z=9 show "9 - 3 - 2"
                // with answer 4.
                case 13: {
                    int x = random.nextInt(15) + 1;
                    int y = random.nextInt(10) + 1;
                    int z = random.nextInt(10) + 1;
                    if ((x + y) > z) {
                        if (random.nextBoolean()) {
                            s1 = x + " + " + y + " - " + z;
                        } else {
                            s1 = x + " - " + z + " + " + y;
                        }
                        dAns = (x + y) - z;
                    } else {
                        s1 = z + " - " + y + " - " + x;
                        dAns = (z - y - x);
                    }
                    break;
                }
                // The minus form puts the larger value first; x=2 and y=10 show "10 - 2²" with
                // answer 6.
                case 14: {
                    int x = random.nextInt(15) + 1;
                    int xs = x * x;
                    int y = random.nextInt(20) + 1;
                    if (random.nextBoolean()) {
                        s1 = x + "² +" + y;
                        dAns = xs + y;
                    } else {
                        if (xs > y) {
                            s1 = x + "² -" + y;
                            dAns = xs - y;
                        } else {
                            s1 = y + " - " + x + "²";
                            dAns = y - xs;
                        }
                    }
                    break;
                }
                // The root form is exact because xs is a perfect square; x=3 and y=7 with a minus
                // give "7 - √9" with answer 4.
                case 15: {
                    int x = random.nextInt(15) + 1;
                    int xs = x * x;
                    int y = random.nextInt(20) + 1;
                    if (random.nextBoolean()) {
                        s1 = "√" + xs + " + " + y;
                        dAns = x + y;
                    } else {
                        if (x > y) {
                            s1 = "√" + xs + " - " + y;
                            dAns = x - y;
                        } else {
                            s1 = y + " - √" + xs;
                            dAns = y - x;
                        }
                    }
                    break;
                }
                case 16: {
                    int x = random.nextInt(10) + 1;
                    int y = random.nextInt(8) + 1;
                    int z = random.nextInt(5) + 1;
                    if (random.nextBoolean()) {
                        s1 = x + " × " + y + " × " + z;
                    } else {
                        s1 = z + " × " + y + " × " + x;
                    }
                    dAns = x * y * z;
                    break;
                }
                // m is a multiple of y, so both orders divide exactly and both equal x*z. With
                // x=3, y=4 and z=5 this gives "12 ÷ 4 × 5" = 15, or "5 × 12 ÷ 4", where 60 / 4 =
                // 15.
                case 17: {
                    int x = random.nextInt(11) + 1;
                    int y = random.nextInt(11) + 1;
                    int z = random.nextInt(11) + 1;
                    int m = x * y;
                    if (random.nextBoolean()) {
                        s1 = m + " ÷ " + y + " × " + z;
                        dAns = (m / y) * z;
                    } else {
                        s1 = z + " × " + m + " ÷ " + y;
                        dAns = (z * m / y);
                    }
                    break;
                }
                // m = x*y*z, so both divisions are exact and the answer is x; x=2, y=3 and z=4
                // give "(24 ÷ 3) ÷ 4" = 2.
                case 18: {
                    int x = random.nextInt(11) + 2;
                    int y = random.nextInt(7) + 1;
                    int z = random.nextInt(5) + 1;
                    int m = x * y * z;
                    s1 = "(" + m + " ÷ " + y + ") ÷ " + z;
                    dAns = m / y / z;
                    break;
                }
                case 19: {
                    int x = random.nextInt(10) + 2;
                    int xs = x * x;
                    int y = random.nextInt(7) + 1;
                    if (random.nextBoolean()) {
                        s1 = x + "² × " + y;
                        dAns = xs * y;
                    } else {
                        s1 = y + " × " + x + "²";
                        dAns = xs * y;
                    }
                    break;
                }
                case 20: {
                    int x = random.nextInt(10) + 2;
                    int xs = x * x;
                    int y = random.nextInt(7) + 1;
                    if (random.nextBoolean()) {
                        s1 = "√" + xs + " × " + y;
                        dAns = x * y;
                    } else {
                        s1 = y + " × √" + xs;
                        dAns = x * y;
                    }
                    break;
                }
                // x=5 and y=3 give "(15 ÷ 5)²"; the bracket reduces to x, so the answer is 25.
                case 21: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;

                    s1 = "(" + x * y + " ÷ " + y + ")²";
                    dAns = x * x;
                    break;
                }
                // x=3 and y=2 give "√(18 ÷ 2)" with answer 3.
                case 22: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    s1 = "√(" + x * x * y + " ÷ " + y + ")";
                    dAns = x;
                    break;
                }
                case 23: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    s1 = x + "² + " + y + "²";
                    dAns = x * x + y * y;
                    break;
                }
                case 24: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    s1 = "√" + x * x + " + √" + y * y;
                    dAns = x + y;
                    break;
                }
                // The larger square goes first; x=2 and y=5 give "5² - 2²" = 21.
                case 25: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    int xs = x * x;
                    int ys = y * y;
                    if (xs > ys) {
                        s1 = x + "² - " + y + "²";
                        dAns = xs - ys;
                    } else {
                        s1 = y + "² - " + x + "²";
                        dAns = ys - xs;
                    }
                    break;
                }
                case 26: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    int xs = x * x;
                    int ys = y * y;
                    if (x > y) {
                        s1 = "√" + xs + " - √" + ys;
                        dAns = x - y;
                    } else {
                        s1 = "√" + ys + " - √" + xs;
                        dAns = y - x;
                    }
                    break;
                }
                case 27: {
                    int x = random.nextInt(5) + 2;
                    int y = random.nextInt(7) + 1;

                    s1 = x + "² × " + y + "²";
                    dAns = x * x * (y * y);
                    break;
                }
                case 28: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(7) + 1;
                    s1 = "√" + x * x + " × √" + y * y;
                    dAns = x * y;
                    break;
                }
                // sq = x*y, so √(sq²) ÷ √(x²) is exactly y; x=2 and y=3 give "√36 ÷ √4" = 3.
                case 29: {
                    int x = random.nextInt(5) + 1;
                    int y = random.nextInt(6) + 1;
                    int sq = x * y;

                    s1 = "√" + sq * sq + " ÷ √" + x * x;
                    dAns = y;
                    break;
                }
                case 30: {
                    int x = random.nextInt(5) + 1;
                    int y = random.nextInt(6) + 1;

                    // y * x is evaluated before the string concatenation; x=2 and y=3 give "6² ÷
                    // 2²" with answer 9.
                    s1 = y * x + "² ÷ " + x + "²";
                    dAns = y * y;
                    break;
                }
                case 31: {
                    int x = random.nextInt(10) + 1;
                    int sq = x * x * x;
                    if (random.nextBoolean()) {
                        s1 = x + "³";
                        dAns = sq;
                    } else {
                        s1 = "³√" + sq;
                        dAns = x;
                    }
                    break;
                }
                case 32: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(30) + 10;
                    int sq = x * x * x;
                    s1 = x + "³" + " + " + y;
                    dAns = sq + y;
                    break;
                }
                case 33: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(30) + 10;
                    int sq = x * x * x;
                    s1 = "³√" + sq + " + " + y;
                    dAns = x + y;
                    break;
                }
                // x³ is at least 8 and y runs from 5 to 24, so either order can occur; x=2 and
                // y=20 give "20 - 2³" = 12.
                case 34: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(20) + 5;
                    int sq = x * x * x;
                    if (sq > y) {
                        s1 = x + "³ - " + y;
                        dAns = sq - y;
                    } else {
                        s1 = y + " - " + x + "³";
                        dAns = y - sq;
                    }
                    break;
                }
                // x is at most 11 and y at least 10, so the root-first form appears only for x=11
                // and y=10.
                case 35: {
                    int x = random.nextInt(10) + 2;
                    int y = random.nextInt(30) + 10;
                    int sq = x * x * x;
                    if (x > y) {
                        s1 = "³√" + sq + " - " + y;
                        dAns = x - y;
                    } else {
                        s1 = y + " -³√" + sq;
                        dAns = y - x;
                    }
                    break;
                }
                // cd is a multiple of d and Java evaluates left to right, so a*b*cd/d is exact.
                // a=10, b=5, c=6 and d=7 give cd=42 and "10 × 5 × 42 ÷ 7" = 2100 / 7 = 300.
                case 36: {
                    int a = random.nextInt(10) + 10;
                    int b = random.nextInt(10) + 5;
                    int c = random.nextInt(10) + 5;
                    int d = random.nextInt(10) + 5;
                    int cd = c * d;
                    if (random.nextBoolean()) {
                        s1 = a + " × " + b + " × " + cd + " ÷ " + d;
                        dAns = a * b * cd / d;
                    } else {
                        s1 = a + " × " + cd + " ÷ " + d + " × " + b;
                        dAns = (a * cd / d) * b;
                    }
                    break;
                }
                case 37: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(10) + 2;
                    int r = a * a * a;
                    if (random.nextBoolean()) {
                        s1 = a + "³ × " + b;
                    } else {
                        s1 = b + " × " + a + "³";
                    }
                    dAns = r * b;
                    break;
                }
                case 38: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(16) + 5;
                    int ab3 = a * a * a;
                    if (random.nextBoolean()) {
                        s1 = b + " ×³√" + ab3;
                    } else {
                        s1 = "³√" + ab3 + " × " + b;
                    }
                    dAns = a * b;
                    break;
                }
                // ab ÷ b reduces to a; a=3 and b=5 give "(15 ÷ 5)³" = 27.
                case 39: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(16) + 5;
                    int ab = a * b;
                    s1 = "(" + ab + " ÷ " + b + ")³";
                    dAns = a * a * a;
                    break;
                }
                case 40: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int ab3 = a * a * a;
                    int ab = b * b;

                    if (random.nextBoolean()) {
                        s1 = a + "³ + " + b + "²";
                    } else {
                        s1 = b + "² + " + a + "³";
                    }
                    dAns = ab3 + ab;
                    break;
                }
                case 41: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int ab3 = a * a * a;
                    int ab = b * b;

                    // The larger of cube and square goes first; a=2 and b=3 give 8 against 9, so
                    // the text is "3² - 2³" = 1.
                    if (ab3 > ab) {
                        s1 = a + "³ - " + b + "²";
                        dAns = ab3 - ab;
                    } else {
                        s1 = b + "² - " + a + "³";
                        dAns = ab - ab3;
                    }
                    break;
                }
                case 42: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a2 = a * a;
                    int ab = b * b;
                    if (random.nextBoolean()) {
                        s1 = a + "² + " + "√" + ab;
                        dAns = a2 + b;
                    } else {
                        s1 = "√" + a2 + " + " + b + "²";
                        dAns = ab + a;
                    }
                    break;
                }
                // The test compares a² with the root's value b, not with b²; a=2 and b=10 give
                // "√100 - 2²" = 6.
                case 43: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;

                    int a2 = a * a;
                    int ab = b * b;
                    if (a2 > b) {
                        s1 = a + "² - " + "√" + ab;
                        dAns = a2 - b;
                    } else {
                        s1 = "√" + ab + " - " + a + "²";
                        dAns = b - a2;
                    }
                    break;
                }
                case 44: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;

                    int a3 = a * a * a;
                    int ab = b * b * b;

                    if (random.nextBoolean()) {
                        s1 = a + "³ + " + "³√" + ab;
                        dAns = (a3 + b);
                    } else {
                        s1 = "³√" + ab + " + " + a + "³";
                        dAns = b + a3;
                    }
                    break;
                }

                case 45: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;

                    if (random.nextBoolean()) {
                        s1 = a + "³ + " + b + "²";
                        dAns = a3 + b2;
                    } else {
                        s1 = b + "² + " + a + "³";
                        dAns = a3 + b2;
                    }
                    break;
                }
                case 46: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;

                    if (random.nextBoolean()) {
                        s1 = a + "³ + " + "√" + b2;
                        dAns = a3 + b;
                    } else {
                        s1 = "√" + b2 + " + " + a + "³";
                        dAns = b + a3;
                    }
                    break;
                }
                case 47: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;

                    if (a3 > b) {
                        s1 = a + "³ - " + "√" + b2;
                        dAns = a3 - b;
                    } else {
                        s1 = "√" + b2 + " - " + a + "³";
                        dAns = b - a3;
                    }
                    break;
                }
                case 48: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        s1 = "³√" + a3 + " + " + b + "²";
                        dAns = a + b2;
                    } else {
                        s1 = b + "² + " + "³√" + a3;
                        dAns = b2 + a;
                    }
                    break;
                }
                case 49: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;
                    // The test compares the cube root's value a with b²; since a is at most 11 and
                    // b² at least 9, the first form needs a of 10 or 11 with b=3.
                    if (a > b2) {
                        s1 = "³√" + a3 + " - " + b + "²";
                        dAns = a - b2;
                    } else {
                        s1 = b + "² - " + "³√" + a3;
                        dAns = b2 - a;
                    }
                    break;
                }
                case 50: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        s1 = "³√" + a3 + " + " + "√" + b2;
                        dAns = a + b;
                    } else {
                        s1 = "√" + b2 + " + " + "³√" + a3;
                        dAns = b + a;
                    }
                    break;
                }
                case 51: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int a3 = a * a * a;
                    int b2 = b * b;
                    if (a > b) {
                        s1 = "³√" + a3 + " - " + "√" + b2;
                        dAns = a - b;
                    } else {
                        s1 = "√" + b2 + " - " + "³√" + a3;
                        dAns = b - a;
                    }
                    break;
                }
                // Reached for q = 52 and 53, the top of the hard level's last range 41-53. a=2,
                // b=5 and c=20 give "20 + √25 - ³√8" = 23.
                default: {
                    int a = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int a3 = a * a * a;
                    int b2 = b * b;
                    if (a > b) {
                        s1 = "³√" + a3 + " - " + "√" + b2 + " + " + c;
                        dAns = (a - b) + c;
                    } else {
                        s1 = c + " + " + "√" + b2 + " - " + "³√" + a3;
                        dAns = c + b - a;
                    }
                    break;
                }


            }

            // Wrong value: the answer shifted by 1 to 4, kept non-negative
            if (random.nextBoolean())
                d = dAns + 1 + random.nextInt(4);
            else {
                // Subtraction can drop below zero for small answers, and then an upward value is
                // drawn instead; dAns 2 minus 3 gives -1, which is replaced by a value from 3 to
                // 6. The offset is always at least 1, so d never equals dAns, which checkOption
                // depends on.
                d = dAns - (1 + random.nextInt(4));
                if (d < 0)
                    d = dAns + 1 + random.nextInt(4);
            }
            // Each question shows the true value or the wrong value with equal chance.
            if (random.nextBoolean())
                d2 = dAns;
            else
                d2 = d;
            s1 = s1 + " = " + d2;
        }
        // Runs on every call, including the end-of-round call, where it shows the previous text
        // again.
        question.startAnimation(aFI);
        question.setText(s1);

    }

    /**
     * Handles a tap, or an expiry once j is 0. A tap made while j > 0 and z < zMax is scored. True
     * is right when the shown value is not d, which means it equals dAns; False is right when it
     * equals d. Any other call ends the round, and gameEnded lets that happen only once even if an
     * expiry and generateQ's end call both arrive.
     */
    public void checkOption(View v) {

		/*
         * j ensures the game is still running CheckOption is also called by
		 * timer when j is zero
		 */
        if (j != 0 && z < zMax) {

            boolean correct = false;

            // Only the two option ids are handled; any other view leaves correct false and takes
            // the wrong-answer path.
            switch (v.getId()) {

                case R.id.optFalse_imageButton:
                    if (d2 == d)
                        correct = true;
                    break;

                case R.id.optTrue_imageButton:
                    if (d2 != d)
                        correct = true;
                    break;
            }
            if (correct == true) {
                i++;

                String s = "";
                // Praise tiers follow i: below 3, below 10, below 30 (two tiers with the same
                // arguments), then 30 and up, with the text taken from EnterValue. Languages other
                // than English always show the translated "right" string.
                if (i < 3)
                    s = EnterValue.getString(0, 2);
                else if (i < 10)
                    s = EnterValue.getString(2, 8);
                else if (i < 20)
                    s = EnterValue.getString(8, 8);
                else if (i < 30)
                    s = EnterValue.getString(8, 8);
                else
                    s = EnterValue.getString(25, 1);
                if(!lang.equals("English")){
                    s = getString(R.string.right);
                }

                // y is incremented first, so the difficulty table below sees the count that
                // includes this answer.
                y++;

                this.result.setVisibility(View.VISIBLE);
                this.result.setTextColor(this.getResources().getColor(
                        R.color.scolor27));
                this.result.setText(s);

                final Animation aFI = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.fade_in);
                this.result.startAnimation(aFI);

                soundManager.playCorrect();

                // Points use bf before the bonus step below, so in a hard round answers 1-10 give
                // 5 each (50 in all) and answers 11-20 give 8 each.
                totalReward = totalReward + bf;
                true_false_option.setText(" " + totalReward);

                // On the hard level the first correct answer moves the range to kinds 4-13. From
                // the 5th it is 13-22, from the 15th 22-31, from the 25th 31-40, and from the 35th
                // 41-53, where 52 and 53 use the default case. Time drops 250 ms per correct
                // answer while above 2200 ms, so 7500 reaches 2250 after 21 answers and settles at
                // 2000 after the 22nd.
                if (level == 1) {
                    if (y < 5) {
                        lm1 = 4;
                        lm2 = 10;
                    } else if (y < 10) {
                        lm1 = 13;
                        lm2 = 10;
                    } else if (y < 15) {
                        lm1 = 13;
                        lm2 = 10;
                    } else if (y < 25) {
                        lm1 = 22;
                        lm2 = 10;
                    } else if (y < 35) {
                        lm1 = 31;
                        lm2 = 10;
                    } else {
                        lm1 = 41;
                        lm2 = 13;
                    }
                    if (time > 2200)
                        time = time - 250;
                    // The bonus at the 10th, 20th and 30th correct answer makes hard pay 5, 8, 11
                    // and then 14 per answer.
                    if (y == 10 || y == 20 || y == 30) {
                        bf = bf + 3;
                    }
                } else {
                    // Superfast always stays on kinds 0-3, and easy moves to kinds 4-7 from its
                    // 10th correct answer. Time drops 180 ms while above 2200, so easy goes from
                    // 7500 to 2280 after 29 answers and settles at 2100. Superfast starts at 2000
                    // and never changes.
                    if (y < 10 || level == 2) {
                        lm1 = 0;
                        lm2 = 4;
                    } else {
                        lm1 = 4;
                        lm2 = 4;
                    }
                    if (time > 2200)
                        time = time - 180;
                    // The bonus steps take easy from 3 to 5, 7 and 9 points, and superfast from 5
                    // to 7, 9 and 11.
                    if (y == 10 || y == 20 || y == 30) {
                        bf = bf + 2;
                    }

                }
                // The next question gets a full allowance at the possibly shorter time, and the
                // bar's maximum is reset to match; expiry again sets j to 0 so checkOption ends
                // the round.
                myCountDownTimer.cancel();
                j = time;
                pbCL.setMax(j);
                pbCL.setProgress(j);
                myCountDownTimer = new CountDownTimer(j, 5) {

                    public void onTick(long millisUntilFinished) {
                        j = (int) millisUntilFinished;
                        pbCL.setProgress(j);

                    }

                    public void onFinish() {
                        j = 0;
                        pbCL.setProgress(0);
                        checkOption(CL2);
                    }

                }.start();

                // Create questions for the next challenge.

                generateQ();
            } else {
                //Wrong Option

                switch (v.getId()) {

                    // Marks the tapped button red and the other, which was the right choice,
                    // green.
                    case R.id.optFalse_imageButton:
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
                        break;

                    case R.id.optTrue_imageButton:
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
                        break;
                }
                // The praise counter loses two per miss and can go below zero; startGame resets
                // it.
                i = i - 2;
                // Buttons stay locked during the pause so further taps cannot score.
                for (int i=0;i<2;i++){
                    options[i].setClickable(false);
                }
                myCountDownTimer.cancel();
                // After a 600 ms pause the next question is generated. With the one-miss limit,
                // generateQ ends the round instead, gameEnded is then true and the rest is
                // skipped. Otherwise the buttons are restored and the question timer resumes from
                // the remaining j rather than from a full allowance.
                myCountDownTimer = new CountDownTimer(600, 10) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        generateQ();
                        if (gameEnded)
                            return;
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));

                        for (int i=0;i<2;i++){
                            options[i].setClickable(true);
                        }
                        myCountDownTimer = new CountDownTimer(j, 5) {

                            public void onTick(long millisUntilFinished) {
                                j = (int) millisUntilFinished;
                                pbCL.setProgress(j);
                            }

                            public void onFinish() {
                                j = 0;
                                pbCL.setProgress(0);
                                isWrongAnswer = false;
                                checkOption(CL2);
                            }

                        }.start();
                    }

                }.start();
                // z rises before the pause timer fires, so generateQ already sees the new count.
                z++;

                // Set before the pause timer fires, so the end screen's displayInterstitial sees a
                // round that ended on a miss.
                isWrongAnswer = true;

                result.setVisibility(View.VISIBLE);
                result.setTextColor(this.getResources().getColor(R.color.red));
                result.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.fade_in));

                if (w_sound != null)
                    w_sound.start();

                result.setText(getString(R.string.wrong));

                // Vibrates for 150 ms, and only when vibration is enabled in the setting read
                // through MenuFunctions.getVib.
                final Vibrator v1 = (Vibrator) this
                        .getSystemService(Context.VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(this))
                    v1.vibrate(150);
                oll.startAnimation(sh);
            }

            // Display result(message) for 500 milliseconds
            (new CountDownTimer(500, 1) {
                public void onTick(long millisUntilFinished) {
                }

                // Skips the fade if the activity is finishing, since its views may already have
                // been released.
                public void onFinish() {
                    if (isFinishing())
                        return;

                    result.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.fade_out_slow));

                }
            }).start();
        }
        else {

            // Builds the end screen once per round. It hides play, stops the question timer,
            // resets the stars to hollow, and locks replay and back until the score has counted
            // up.
            if(!gameEnded) {
                final Animation sr2 = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.slide_in_right_2);
                final Animation sl2 = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.slide_in_left_2);
                makeLayoutInvisible();
                myCountDownTimer.cancel();
                findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
                findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
                // startertv now points at the result score label; the next startTimer points it
                // back at the countdown label.
                startertv = (TextView) findViewById(R.id.resultTV);
                ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);

                findViewById(R.id.replay).setClickable(false);
                timerEnded = false;
                findViewById(R.id.gameEndRL).startAnimation(sl2);
                ((TextView) findViewById(R.id.correct_end)).setText("" + totalReward);
                endResultTV.setVisibility(View.VISIBLE);
                TranslateAnimation slideUp;
                // The result panel slides to 85 px above the end layout's top when that view sits
                // below the top edge, and otherwise to 160 px above mid-screen. For example, a
                // getY of 900 and a panel height of 200 give a 615 px slide.
                if((int)findViewById(R.id.gameEndRL).getY()>0){
                    slideUp = new TranslateAnimation(0, 0, 0, findViewById(R.id.gameEndRL).getY()-endResultTV.getHeight()-85);
                }
                else slideUp = new TranslateAnimation(0, 0, 0, screenHeight/2-endResultTV.getHeight()-160);
                slideUp.setDuration(450);
                slideUp.setFillAfter(true);
                slideUp.setInterpolator(new OvershootInterpolator());
                endResultTV.startAnimation(slideUp);
                countWeight = 20;
                startertv.setText(" 0");
                (new CountDownTimer(450, 1) {
                    public void onTick(long milli) {
                    }

                    // After the 450 ms slide, stars are filled for each threshold reached and the
                    // count-up starts; the stop button lets the player skip it.
                    public void onFinish() {
                        (findViewById(R.id.stopScoreTimer)).setVisibility(View.VISIBLE);
                            mycdRunning = true;
                            if (totalReward >= Values.tf_1) {
                                ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star);
                            }
                            if (totalReward >= Values.tf_2) {
                                ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star);
                            }
                            if (totalReward >= Values.tf_3) {
                                ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star);
                            }
                            // Counts the score up over totalReward * countWeight ms. With 50
                            // points it runs 1000 ms, and with 600 ms left it shows 50 - 600/20 =
                            // 20. A score of 0 gives a zero-length timer that finishes at once.
                            mycd = new CountDownTimer(totalReward * countWeight, 1) {
                                public void onTick(long milli) {
                                    startertv.setText(" " + (totalReward - milli / countWeight));
                                }

                                public void onFinish() {
                                    startertv.setText(" " + totalReward);
                                    try {
                                        // Any exception from the ad code is swallowed, so the
                                        // rating, database update and replay unlock below still
                                        // run.
                                        displayInterstitial();
                                    }catch (Exception e){}

                                    ((Button) findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
                                    mycdRunning = false;
                                    findViewById(R.id.replay).setClickable(true);
                                    timerEnded = true;
                                    // Runs only when the count-up finishes by itself;
                                    // stopScoreTimer performs the same steps once if the player
                                    // skips, guarded by mycdRunning.
                                    updateRating();
                                    updateDB();
                                    findViewById(R.id.gameEndLL).clearAnimation();

                                }
                            }.start();


                    }
                }).start();

                // Set at once, while the slide and count-up timers are still pending, so any later
                // checkOption call in this round does nothing.
                gameEnded = true;
            }

        }
    }

    /**
     * Hides the play area and the starter and end layouts and clears running animations on them.
     * The result label is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void makeLayoutInvisible(){

        CL2.setVisibility(View.GONE);
        result.setVisibility(View.INVISIBLE);
        oll.setVisibility(View.GONE);
        oll.clearAnimation();
        options[0].clearAnimation();
        options[1].clearAnimation();
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Resets the per-round counters and values and shows the starter layout. Level, time, bf, zMax
     * and the question range are left to startGame.
     */
    public void initialize() {

        // Game variables
        s1 = "";
        d = 0;
        dAns = 0;
        d2 = 0;
        i = 0;
        y = 0;
        z=0;
        zPenalty=0;
        j = 0;

        totalReward = 0;
        // Previous Layouts invisible
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);

    }

    /**
     * Adds the round score to coins, keeps the higher best score, records the last score and play
     * count, and saves both game and user. The daily record whose id MenuFunctions.getDA_ID
     * returns gains y in both question counters and keeps the highest true-or-false score. Coins
     * and counters accumulate, so it must run once per round.
     */
    public void updateDB() {

        coins = coins + totalReward;
        if (bestScore < totalReward)
            bestScore = totalReward;

        lastScore = totalReward;
        // games
        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        game.setTimes_played(times_played);

        db.updateGames(game);

        // Users
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);

        int DA_ID = MenuFunctions.getDA_ID(this);
        DailyActivity daily = db.getDailyActivity(DA_ID, uid);
        daily.setGame_questions(daily.getGame_questions() + y);
        daily.setNo_of_questions(daily.getNo_of_questions() + y);
        if (totalReward > daily.getTf_score()) {
            daily.setTf_score(totalReward);
        }
        db.updateDailyActivity(daily);

    }

    /**
     * Cancels any question timer, locks replay, resets the counters and replays the countdown at
     * the same level.
     */
    public void startAgain(View view) {
        myCountDownTimer.cancel();
        findViewById(R.id.replay).setClickable(false);
        initialize();
        startTimer();
    }

    /**
     * Scores of 30 or more add totalReward / 20 (integer division) to xp, while lower scores
     * subtract 2, and xp never goes below 0. So 75 gives +3, 30 gives +1 and 25 gives -2.
     */
    public void updateRating() {
        int change = (totalReward >= 30) ? totalReward / 20 : -2;

        xp = xp + change;
        if (xp < 0)
            xp = 0;
    }

    public void rateApp(View view) {
        MenuFunctions.rateApp(this);
    }
    /**
     * Non-cancelable dialog, so a level must be chosen: Easy starts level 0 and Hard starts level
     * 1; superfast is not offered here.
     */
    private void showStartBox(){
        View checkBoxView = LayoutInflater.from(this).inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder promptBox = new AlertDialog.Builder(this);
        promptBox.setView(checkBoxView);
        TextView editHint = (TextView) checkBoxView.findViewById(R.id.textView1);
        editHint.setText(getString(R.string.choose_mode));

        promptBox.setCancelable(false)

                .setPositiveButton(getString(R.string.Easy), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        level = 0;
                        startTimer();
                    }
                })

                .setNeutralButton(getString(R.string.hard), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        level = 1;
                        startTimer();
                    }
                });

        AlertDialog promptAlertDialog = promptBox.create();

        promptAlertDialog.show();


    }

    /**
     * Skips the count-up by cancelling mycd and showing the final score and stars. If the count-up
     * was still running, it performs the rating, database and replay steps that its onFinish would
     * have done, without the interstitial check. Because mycdRunning is false afterwards, a second
     * tap, or a tap after the natural finish, only hides the button.
     */
    public void stopScoreTimer(View view){
            if(mycd!=null) mycd.cancel();
            if(mycdRunning) {
                mycdRunning = false;
                startertv.setText(" " + totalReward);
                if(totalReward>=Values.tf_1){
                    ((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star);
                }
                if(totalReward>=Values.tf_2){
                    ((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star);
                }
                if(totalReward>=Values.tf_3){
                    ((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star);
                }
                findViewById(R.id.replay).setClickable(true);
                timerEnded = true;
                updateRating();
                updateDB();
                findViewById(R.id.gameEndLL).clearAnimation();
            }
            (findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
    }

    public void share(View view){
        MenuFunctions.share(this);
    }

    public void showCharts(View view){

    }

    public void startNextChallenge(View view){

    }

    /**
     * Maps the tapped practice button to a level: easy 0, hard 1, superfast 2, and any other view
     * 0. It then starts the countdown and swaps the practice form for the starter layout.
     */
    public void startPractice(View view){
        switch (view.getId()) {

            case R.id.easy_button:
                level = 0;
                startTimer();
                break;
            case R.id.hard_button:
                level = 1;
                startTimer();
                break;
            case R.id.superfast_button:
                level = 2;
                startTimer();
                break;
            default:
                level = 0;
                startTimer();
                break;

        }
        findViewById(R.id.practiceformLL).setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
    }

}
