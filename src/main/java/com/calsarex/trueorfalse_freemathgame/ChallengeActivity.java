/*
 * Runs one stored challenge level of a true-or-false arithmetic game. onCreate loads the level's
 * settings from the database and startTimer plays a 3-2-1-Go countdown. Each generator then shows
 * an equation whose shown result is either the real answer or a value 1 to 4 away from it, and the
 * player taps True or False. checkOption scores each tap and either asks generatePracticeQuestions
 * for the next equation or, once the question count, wrong-answer limit or timer runs out, shows
 * the result panel, fills stars against the level's thresholds and saves the best score and xp.
 * The fields x, y, z, i, d, d1, d2 and s are shared between the generators and checkOption, and
 * initialize must reset them before every run.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * setUpDB has to run before showAds, buildAds and the challenge lookup, because those read the
 * user and database objects it creates.
 */
public class ChallengeActivity extends Activity {

    private int gid = Values.gid_TF;
    /**
     * Fixed user id, used both for getUser and for looking up the challenge row.
     */
    private int uid = 1;
    /**
     * Read from the intent in onCreate and raised by startNextChallenge. The generators compare
     * this field with 75 to choose harder formats, while the number ranges come from
     * challenges.getLevel().
     */
    private int level = 1;

    private ProgressBar pbCL;
    private InterstitialAd interstitial;

    ///variables for standard challenge
    private Users user;
    /**
     * Opened in setUpDB. Both onBackPressed and onDestroy close it.
     */
    private TMDatabase db ;
    EditText editText;
    /**
     * Index 0 is the True button and index 1 the False button. checkOption tells them apart by
     * view id, not by index.
     */
    private ImageButton[] options;
    private LinearLayout oll;
    private TextView levelTV;
    private ImageView top_star1, top_star2, top_star3;
    /**
     * star_1 is the filled small star and star_hollow the empty one. checkOption swaps them in the
     * top bar as the score crosses each threshold.
     */
    private Drawable star_1, star_hollow;

    /**
     * Question text built by a generator, which ends it with " = " and the shown value d2.
     */
    private String s = "";
    /**
     * d is the correct result, d1 a wrong result near it, and d2 the value actually shown, copied
     * from either d or d1. x is the current question number, y counts right answers and z counts
     * wrong ones. i rises by 1 on a right answer and falls by 2 on a wrong one.
     */
    private int d = 0, d1 = 0, d2 = 0, i = 0, x = 0, y = 0, z = 0;
    private TextView scoreTV, qnoCL1, wrongCL1, rightCL1, quesCL2, resCL2;
    /**
     * Copied from the user in setUpDB, changed by updateRating and written back to the user in
     * updateDB.
     */
    private int xp;
    /**
     * isGameEnded asks checkOption to finish the game. gameEnded records that the result panel was
     * already built, so timers or generators that request the end more than once only build it
     * once.
     */
    private boolean gameEnded = false;
    private Random random;
    private Animation aFI, sh, sr, sl, zoom_in_fast;
    private LinearLayout CL2;
    private SoundManager soundManager;
    /**
     * Timer created by animateViews. onBackPressed cancels it if it exists.
     */
    CountDownTimer cd;
    private TextView startertv;
    /**
     * Default that setUpChallenge replaces with the level's own question count.
     */
    int noOfQuestions = 50;
    /**
     * These tags are compile-time constant strings, which is what lets the switch in
     * generatePracticeQuestions use them as case labels.
     */
    final String qType_Add = "add", qType_SUB = "sub", qType_MUL = "mul";
    final String qType_DIV = "div", qType_SQUARE = "square", qType_CUBE = "cube";
    final int gameMode_EASY = 0, gameMode_HARD = 1;
    /**
     * Selects the easy or hard branch in the subtraction, squares and cubes generators. The other
     * generators choose by level instead.
     */
    int mode = gameMode_EASY;
    Challenges challenges;
    int chl_type;
    int allotedTime;
    /**
     * penalty is subtracted for each wrong answer, marks is added for each right one, and zMax is
     * the number of wrong answers an accuracy challenge tolerates.
     */
    int penalty, marks, zMax;

    /**
     * Question kinds enabled for this level, rebuilt from the level's qtype string in
     * setUpChallenge.
     */
    ArrayList<String> qTypes;
    /**
     * Game timer for timed and survival challenges. It stays null until startChallenge creates
     * one, and untimed challenges never create one.
     */
    CountDownTimer myCountDownTimer = null;
    boolean isGameEnded = false;
    /**
     * False while the start countdown or the result reveal is running. onBackPressed ignores the
     * back key during that time.
     */
    boolean timerEnded = true;
    /**
     * Milliseconds left on the game timer, mirrored into the progress bar on every tick.
     */
    int j;
    boolean interstitialLoaded = false;
    /**
     * Running score. Penalties can take it below zero.
     */
    int marks_result = 0;
    boolean isChallengeCompleted = false;
    /**
     * backBlock is true while animateViews is revealing the views in tvs, one per step; counter
     * holds the index of the next view to reveal.
     */
    boolean backBlock = false;
    private AdView ad;
    int counter = 0;
    ArrayList<TextView> tvs;
    long rank = 0, pre_rank = -1, improvement = 0;


    /**
     * On KitKat and later, requests immersive-sticky fullscreen with the navigation bar hidden.
     * Older releases get the default flags instead. Any exception is swallowed, so a failure
     * leaves the window as it was.
     */
    public void hideNavBar() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * An empty code keeps the current locale. Otherwise the code is stored through MenuFunctions
     * and the resource configuration is updated, so strings and layouts loaded afterwards use that
     * language.
     */
    public void setLocale(String lang) {
        if (!lang.equals("")) {
            Locale myLocale = new Locale(lang);
            MenuFunctions.setLangCode(this, lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale has to be set before setContentView, otherwise the layout would inflate with
        // the previous language's strings.
        String languageToLoad = MenuFunctions.getLangCode(this);  // your language
        setLocale(languageToLoad);
        setContentView(R.layout.activity_true_false_arcade);

        qnoCL1 = (TextView) findViewById(R.id.qNo_chl);
        rightCL1 = (TextView) findViewById(R.id.right_chl);
        wrongCL1 = (TextView) findViewById(R.id.wrong_chl);
        levelTV = (TextView) findViewById(R.id.level_chl);
        scoreTV = (TextView) findViewById(R.id.chl_score);
        top_star1 = (ImageView) findViewById(R.id.star1_chl);
        top_star2 = (ImageView) findViewById(R.id.star2_chl);
        top_star3 = (ImageView) findViewById(R.id.star3_chl);
        // Both drawables are loaded once here so that checkOption can swap the top-bar stars on
        // every answer without reloading them.
        star_1 = getResources().getDrawable(R.drawable.star_small);
        star_hollow = getResources().getDrawable(R.drawable.star_hollow_small);
        // The layout is shared with other modes. These three calls switch its result area to the
        // challenge variant.
        findViewById(R.id.resultTV).setVisibility(View.VISIBLE);
        findViewById(R.id.llcresult).setVisibility(View.GONE);
        findViewById(R.id.llcresult_challenge).setVisibility(View.VISIBLE);

        soundManager = new SoundManager(this);
        // Must come before showAds and buildAds, which read user.getAdverts(), and before
        // db.getChallenge below.
        setUpDB();
        editText = (EditText) findViewById(R.id.noOfQuesET);
        pbCL = (ProgressBar) findViewById(R.id.progressBar);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        oll = (LinearLayout) findViewById(R.id.outerLL);
        CL2 = (LinearLayout) findViewById(R.id.challengeLayout2);
        options = new ImageButton[2];
        options[0] = (ImageButton) findViewById(R.id.optTrue_imageButton);
        options[1] = (ImageButton) findViewById(R.id.optFalse_imageButton);
        quesCL2 = (TextView) findViewById(R.id.question2);
        resCL2 = (TextView) findViewById(R.id.result2);


        random = new Random();
        aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast);
        sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        sr = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        sl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        // Order matters: initialize zeroes the counters, makeLayoutInvisible hides every panel,
        // and setUpChallenge then fills in the level and starts the countdown. applyTheme runs
        // last, after all the views it recolours are in their starting state.
        showAds();
        buildAds();
        initialize();
        makeLayoutInvisible();
        // A missing extra gives level 0.
        level = getIntent().getIntExtra("chl_level", 0);
        challenges = db.getChallenge(level, uid);
        setUpChallenge(challenges);
        applyTheme();

    }

    /**
     * The colour preference is a colour resource id, and MenuFunctions maps it to a matching
     * background drawable for buttons and panels. Night mode additionally darkens the main
     * backgrounds and turns several texts white. On Lollipop and later the status bar takes the
     * dark variant of the colour. Exceptions from that last step are ignored.
     */
    private void applyTheme() {
        int color = MenuFunctions.getColorPref(this);
        int drawId = MenuFunctions.getBGDrawable(color);
        TextView tv = (TextView) findViewById(R.id.starterTV);
        tv.setTextColor(getResources().getColor(color));
        tv = (EditText) findViewById(R.id.noOfQuesET);
        tv.setTextColor(getResources().getColor(color));
        Button but = (Button) findViewById(R.id.easy_button);
        but.setBackground(getResources().getDrawable(drawId));
        but = (Button) findViewById(R.id.hard_button);
        but.setBackground(getResources().getDrawable(drawId));
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.gameEndResRL);
        ll.setBackground(getResources().getDrawable(drawId));
        LinearLayout lll = (LinearLayout) findViewById(R.id.top_result_bar);
        lll.setBackgroundColor(getResources().getColor(color));
        lll = (LinearLayout) findViewById(R.id.gameEndInfoRL);
        lll.setBackgroundColor(getResources().getColor(color));
        lll = (LinearLayout) findViewById(R.id.llcresult_practice_in);
        lll.setBackgroundColor(getResources().getColor(color));
        lll = (LinearLayout) findViewById(R.id.llcresult_challenge);
        lll.setBackgroundColor(getResources().getColor(color));

        ImageButton ib = (ImageButton) findViewById(R.id.optTrue_imageButton);
        ib.setBackground(getResources().getDrawable(drawId));
        ib = (ImageButton) findViewById(R.id.optFalse_imageButton);
        ib.setBackground(getResources().getDrawable(drawId));


        if (MenuFunctions.getNightMode(this)) {
            ll = (RelativeLayout) findViewById(R.id.mainll);
            ll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            lll = (LinearLayout) findViewById(R.id.gameEndLL);
            lll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ll = (RelativeLayout) findViewById(R.id.llresEnd);
            ll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            lll = (LinearLayout) findViewById(R.id.llcresult_end);
            lll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            lll = (LinearLayout) findViewById(R.id.outerLL);
            lll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            lll = (LinearLayout) findViewById(R.id.llcresult);
            lll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));

            TextView t = (TextView) findViewById(R.id.starter_subLine_TV);
            t.setTextColor(getResources().getColor(R.color.white));

            t = (TextView) findViewById(R.id.correct_end);
            t.setTextColor(getResources().getColor(R.color.white));

            TextView tvv = (TextView) findViewById(R.id.qNo_practice);
            tvv.setTextColor(getResources().getColor(R.color.white));
            tvv = (TextView) findViewById(R.id.correct);
            tvv.setTextColor(getResources().getColor(R.color.white));
            tvv = (TextView) findViewById(R.id.question2);
            tvv.setTextColor(getResources().getColor(R.color.white));
            tvv = (TextView) findViewById(R.id.result2);
            tvv.setTextColor(getResources().getColor(R.color.white));


        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getBGColorDark(color)));

            }
        } catch (Exception e1) {
        }
    }


    /**
     * A banner is added only when a network is connected and the user's adverts flag equals 1.
     * Otherwise ad stays null, which the lifecycle methods check for.
     */
    private void showAds() {
        if (isNetworkAvailable() && user.getAdverts() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            LinearLayout adLL = (LinearLayout) findViewById(R.id.adLL);
            adLL.addView(ad);
            adLL.setVisibility(View.VISIBLE);
            AdRequest adrequest = new AdRequest.Builder()
                    .build();

            ad.loadAd(adrequest);
        }
    }

    /**
     * Copies the level's settings into fields, resets the score and the top-bar stars, builds the
     * list of question kinds and writes the rule line for the challenge type. It then calls
     * startTimer, so calling this method also starts a new countdown.
     */
    void setUpChallenge(Challenges c) {
        String txt = getString(R.string.level);

        levelTV.setText(txt + ": " + c.getLevel());
        noOfQuestions = c.getNoofques();

        chl_type = c.getGametype();
        zMax = c.getWrongLimit();
        allotedTime = c.getTimeinsecs();
        penalty = c.getNegativemarks();
        marks = c.getMarkperques();              // marks per questions
        String qTy = c.getQtype();
        marks_result = 0;
        scoreTV.setText(getString(R.string.Score) + ": " + marks_result);
        top_star1.setImageDrawable(star_hollow);
        top_star2.setImageDrawable(star_hollow);
        top_star3.setImageDrawable(star_hollow);

        qTypes = new ArrayList<String>();
        // Each symbol is tested on its own, so a qtype of "+-M" gives [add, sub, mul], and "S" or
        // "R" both enable squares. At least one symbol must match: generatePracticeQuestions calls
        // random.nextInt(qTypes.size()), which throws IllegalArgumentException for a size of zero.
        if (qTy.contains("+")) qTypes.add(qType_Add);
        if (qTy.contains("-")) qTypes.add(qType_SUB);
        if (qTy.contains("M")) qTypes.add(qType_MUL);
        if (qTy.contains("D")) qTypes.add(qType_DIV);

        if (qTy.contains("S") || qTy.contains("R")) qTypes.add(qType_SQUARE);
        if (qTy.contains("C") || qTy.contains("T")) qTypes.add(qType_CUBE);

        TextView starterSubTV = (TextView) findViewById(R.id.starter_subLine_TV);
        // A type that matches none of the four constants leaves the rule line with whatever text
        // it already had.
        if (chl_type == Values.chl_type_no_pressure) {
            starterSubTV.setText(getString(R.string.take_your_time));
        } else if (chl_type == Values.chl_type_accuracy) {
            starterSubTV.setText(getString(R.string.no_wrong_answers));
        } else if (chl_type == Values.chl_type_timed) {
            starterSubTV.setText(getString(R.string.finish_game_in) + " " + allotedTime + " " + getString(R.string.seconds) + ".");
        } else if (chl_type == Values.chl_type_Survival) {
            starterSubTV.setText(getString(R.string.time_per_correct_answer) + " = " + allotedTime + " " + getString(R.string.seconds));
        }
        starterSubTV.setVisibility(View.VISIBLE);
        startTimer();

    }

    /**
     * The level counts as passed when the score reaches the first star's threshold. For example,
     * with star1 = 50 and 10 marks per answer, five net right answers pass.
     */
    boolean getChlResult() {
        boolean t = false;
        if (marks_result >= challenges.getStar1())
            t = true;
        return t;
    }

    /**
     * Called when the countdown finishes. Accuracy and no-pressure challenges run without a clock.
     * The other types get a timer of allotedTime seconds: 60 seconds gives j = 60000 ms, which
     * also sets the bar's maximum, and the bar is updated on every tick. When the timer runs out,
     * checkOption is called with the end flag set.
     */
    private void startChallenge() {
        makeLayoutInvisible();
        gameEnded = false;
        CL2.setVisibility(View.VISIBLE);
        oll.setVisibility(View.VISIBLE);
        qnoCL1.setText(getString(R.string.q_no) + ": 0");
        rightCL1.setText(" 0");
        wrongCL1.setText(" 0");
        options[0].startAnimation(sl);
        options[1].startAnimation(sr);

        if (chl_type == Values.chl_type_accuracy || chl_type == Values.chl_type_no_pressure) {  // untimed challenges
            pbCL.setVisibility(View.GONE);
        } else {                                  //for timed games
            pbCL.setVisibility(View.VISIBLE);
            j = allotedTime * 1000;
            pbCL.setMax(j);
            pbCL.setProgress(j);
            myCountDownTimer = new CountDownTimer(j, 1) {
                public void onTick(long millisUntilFinished) {
                    j = (int) millisUntilFinished;
                    pbCL.setProgress(j);
                }

                public void onFinish() {
                    j = 0;
                    pbCL.setProgress(0);
                    isGameEnded = true;
                    // The view passed here is not read when isGameEnded is true.
                    checkOption(oll);
                }
            }.start();

        }
        generatePracticeQuestions();


    }

    /**
     * x is incremented before the check. With 20 questions, the answer to question 20 makes x 21,
     * which ends the game, and x is then set back to 20 so the final count stays correct.
     */
    private void generatePracticeQuestions() {
        x++;
        if (x > noOfQuestions) {
            isGameEnded = true;
            x--;
            //This Game has ended
            checkOption(oll);
            return;
        }
        // The limit is checked only when the next question is requested. A wrong answer ends the
        // game once z exceeds zMax: with zMax = 0, the first wrong answer ends it after the 600 ms
        // pause that follows it.
        if (chl_type == Values.chl_type_accuracy) {  // wrong answer limit
            if (z > zMax) {
                isGameEnded = true;
                x--;
                //This game has ended.
                checkOption(oll);
                return;
            }
        }
        isGameEnded = false;

        qnoCL1.setText(getString(R.string.q_no) + ": " + x + "/" + noOfQuestions);


        // Each enabled kind is equally likely on every question.
        int ranNum = random.nextInt(qTypes.size());
        if (ranNum < 0) {
            ranNum = 0;
        }
        String qType = qTypes.get(ranNum);
        switch (qType) {
            case qType_Add:
                generateQ_ADDITION();
                break;
            case qType_SUB:
                generateQ_SUBTRACT();
                break;
            case qType_MUL:
                generateQ_MULTIPLICATION();
                break;
            case qType_DIV:
                generateQ_DIVISION();
                break;
            case qType_SQUARE:
                generateQ_SQUARES();
                break;
            case qType_CUBE:
                generateQ_CUBES();
                break;
            // A tag outside the known constants falls back to subtraction.
            default:
                generateQ_SUBTRACT();
        }
    }

    /**
     * Resets both buttons to their white images, makes them clickable and shows the starter panel.
     * It then runs a chain of one-shot timers: a 200 ms blank, then "3", "2" and "1" for 800 ms
     * each, then the go text for 600 ms, after which startChallenge runs. The whole chain takes
     * about 3.2 s.
     */
    private void startTimer() {
        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
        // This loop's j shadows the field j, so the game timer value is not touched here.
        for (int j = 0; j < 2; j++) {
            options[j].setClickable(true);
        }
        findViewById(R.id.practiceformLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        startertv = (TextView) findViewById(R.id.starterTV);
        startertv.setText("");
        // Set false so that the back key is ignored until the countdown finishes and sets it true
        // again.
        timerEnded = false;
        // onTick is empty in every timer of this chain; each timer is used only as a delay, and
        // its onFinish runs on the main thread.
        new CountDownTimer(200, 1) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(zi);
                new CountDownTimer(800, 1) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(zi);
                        new CountDownTimer(800, 1) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(zi);
                                new CountDownTimer(800, 1) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(zi);
                                        new CountDownTimer(600, 1) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                // startChallenge runs before back is allowed again,
                                                // so leaving cannot happen between the countdown and
                                                // the first question.
                                                startChallenge();
                                                timerEnded = true;
                                                startertv.clearAnimation();
                                            }
                                        }.start();
                                    }
                                }.start();
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();

        // The play counter is increased at every countdown, replays included, and
        // displayInterstitial reads it to decide when an interstitial is due.
        MenuFunctions.setCounter(this, MenuFunctions.getCounter(this) + 1);

    }

    /**
     * The interstitial is created only under the same network and adverts condition as the banner.
     * The listener reloads it whenever it is closed, so another one is ready for the next game
     * over.
     */
    private void buildAds() {
        if (isNetworkAvailable() && user.getAdverts() == 1) {
            // Initialize the Interstitial Ad.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // Create Ad Requests and have them load the Ad.
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequest);

            // Ad listener
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    interstitial.loadAd(adRequest);
                }
            });
            interstitialLoaded = true;
        }

    }

    /**
     * Shows an interstitial for some play counts only. Counts 0, 4, 8, 12 and 16 qualify through
     * the first rule, and multiples of 3 below 50 through the second. So 9 shows one and 10 does
     * not, and counts of 50 or more never show one. When buildAds created no interstitial,
     * interstitial is null and the resulting exception is swallowed by the try around this call in
     * checkOption.
     */
    public void displayInterstitial() {
        int counter = MenuFunctions.getCounter(this);
        if ((counter < 20 && counter % 4 == 0) || (counter < 50 && counter % 3 == 0)) {
            // If Ads are loaded, show Interstitial else show nothing.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        }
        // At 1000 the counter is set back to 100.
        if (counter == 1000) {
            MenuFunctions.setCounter(this, 100);
        }

    }


    /**
     * Opens the database, loads user 1 and caches that user's xp for updateRating.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
        user = db.getUser(uid);
        xp = user.getXp();

    }


    /**
     * Ignored while the countdown or the result reveal is running. Otherwise it closes the
     * database, releases sounds, cancels both timers, drops view references and finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (!timerEnded)
            return;
        db.close();
        soundManager.destroy();
        if (cd != null)
            cd.cancel();
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        releaseMemory();
        finish();


    }

    /**
     * Nulls references to views, animations and the user. Pending timer callbacks in checkOption
     * check isFinishing before they touch these.
     */
    private void releaseMemory() {
        try {
            aFI = null;
            sh = null;
            user = null;
            oll = null;
            CL2 = null;
            options = null;
            quesCL2 = null;
            resCL2 = null;
        } catch (Exception e) {
        }
    }

    /**
     * The banner, when one exists, is paused and resumed along with the activity.
     */
    @Override
    protected void onPause() {
        if (ad != null)
            ad.pause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (ad != null)
            ad.resume();
        super.onResume();
    }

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
     * Returns true only when there is an active network and it reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Upper bound for addition and subtraction operands, taken from the challenge's stored level.
     * For example, level 45 falls in the "< 60" band and gives 100. Levels of 300 and above match
     * no band and keep the starting 10.
     */
    public int getAddSubLimit() {
        int maxNumber = 10;
        int l = challenges.getLevel();
        if (l < 10) {
            maxNumber = 10;
        } else if (l < 30) {
            maxNumber = 50;
        } else if (l < 60) {
            maxNumber = 100;
        } else if (l < 90) {
            maxNumber = 300;
        } else if (l < 150) {
            maxNumber = 2000;
        } else if (l < 200) {
            maxNumber = 5000;
        } else if (l < 250) {
            maxNumber = 10000;
        } else if (l < 300) {
            maxNumber = 50000;
        }
        return maxNumber;
    }

    /**
     * Same banding as getAddSubLimit, with smaller bounds for products and quotients. Level 45
     * gives 30, and levels of 300 and above keep 10.
     */
    public int getMulDivLimit() {
        int maxNumber = 10;
        int l = challenges.getLevel();
        if (l < 10) {
            maxNumber = 10;
        } else if (l < 30) {
            maxNumber = 20;
        } else if (l < 60) {
            maxNumber = 30;
        } else if (l < 90) {
            maxNumber = 40;
        } else if (l < 150) {
            maxNumber = 50;
        } else if (l < 200) {
            maxNumber = 70;
        } else if (l < 250) {
            maxNumber = 100;
        } else if (l < 300) {
            maxNumber = 100;
        }
        return maxNumber;
    }


    /**
     * Below level 75, the first half of a run uses two plain operands, the first in 1..max and the
     * second in 0..max-1. After that (y above noOfQuestions / 2), both operands come from [max/2,
     * max/2 + max - 1]. From level 75 the two phases are two larger operands and then three.
     * Because y counts right answers, the harder format starts after enough right answers, not
     * after a set number of questions.
     */
    public void generateQ_ADDITION() {
        int ranNum = 0, ranNum2 = 0;
        int a = 0, b = 0, c = 0;


        int option = 0;
        int maxNumber = getAddSubLimit();
        if (level < 75) {
            if (y <= noOfQuestions / 2) {
                option = 0;
            } else {
                option = 1;
            }
        } else {
            if (y <= noOfQuestions / 2) {
                option = 1;
            } else {
                option = 2;
            }
        }

        switch (option) {
            case 0:     // two numbers
                ranNum = random.nextInt(maxNumber) + 1;
                ranNum2 = random.nextInt(maxNumber);
                s = ranNum + " + " + ranNum2;
                d = ranNum + ranNum2;
                break;
            case 1:      // two larger numbers
                // With max = 50, minn is 25, so a and b each fall in 25..74.
                int minn = maxNumber / 2;
                a = minn + random.nextInt(maxNumber);
                b = minn + random.nextInt(maxNumber);
                s = a + " + " + b;
                d = a + b;
                break;
            case 2:
                minn = maxNumber / 2;
                a = minn + random.nextInt(maxNumber);
                b = minn + random.nextInt(maxNumber);
                c = minn + random.nextInt(maxNumber);
                s = a + " + " + b + " + " + c;
                d = a + b + c;
                break;
            default:
                break;
        }

        // d1 always differs from d by 1 to 4. When subtracting would go below zero, it is moved
        // above d instead: d = 3 with a step of 4 gives -1, which is replaced by 4..7. Since d1
        // never equals d, exactly one of True and False is correct for the shown value.
        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);
            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        // A coin flip decides whether the equation shows the true result or the wrong one.
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * Puts the larger operand first in every format, so the result d is never negative, which the
     * distractor step relies on.
     */
    public void generateQ_SUBTRACT() {
        int ranNum = 0, ranNum2 = 0;
        int a = 0, b = 0, c = 0;

        int option = 0;
        int maxNumber = getAddSubLimit();
        // Easy mode chooses by level alone: up to level 75 it uses small operands, above it larger
        // ones. Hard mode chooses by how many right answers have been given.
        if (mode == gameMode_EASY) {
            if (level <= 75) {
                option = 0;
            } else {
                option = 1;
            }
        } else {
            if (y <= noOfQuestions / 2) {
                option = 1;
            } else {
                option = 2;
            }
        }

        switch (option) {
            case 0:     // two numbers, larger first
                ranNum = random.nextInt(maxNumber) + 1;
                ranNum2 = random.nextInt(maxNumber);
                if (ranNum < ranNum2) {
                    s = ranNum2 + " - " + ranNum;
                    d = ranNum2 - ranNum;
                } else {
                    s = ranNum + " - " + ranNum2;
                    d = ranNum - ranNum2;
                }
                break;
            case 1:      // two larger numbers, larger first
                int minn = maxNumber / 2;
                a = minn + random.nextInt(maxNumber);
                b = minn + random.nextInt(maxNumber);
                if (a < b) {
                    s = b + " - " + a;
                    d = b - a;
                } else {
                    s = a + " - " + b;
                    d = a - b;
                }
                break;
            case 2:
                // The three-operand format uses a lower floor of max/3, so with max = 30 each
                // operand falls in 10..39.
                minn = maxNumber / 3;
                a = minn + random.nextInt(maxNumber);
                b = minn + random.nextInt(maxNumber);
                c = minn + random.nextInt(maxNumber);
                int first = a + b;
                // If a + b exceeds c, the result is a + b - c. The second layout, a - c + b, gives
                // the same value even when a - c is negative. Otherwise c - b - a equals c - (a +
                // b), which is at least zero.
                if (first > c) {
                    if (random.nextBoolean()) {
                        s = a + " + " + b + " - " + c;
                    } else {
                        s = a + " - " + c + " + " + b;
                    }
                    d = first - c;
                } else {
                    s = c + " - " + b + " - " + a;
                    d = c - b - a;
                }
                break;
        }
        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);
            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * The phases depend on the right-answer count y. Below level 75 there are two: small products,
     * then products with both factors in 5..max+4. From level 75 there are three. With 30
     * questions, y up to 10 gives the larger two-factor format, y up to 20 three factors, and
     * beyond that a product mixed with a division.
     */
    public void generateQ_MULTIPLICATION() {
        int a = 0, b = 0, c = 0;
        int option = 0;
        int maxNumber = getMulDivLimit();
        if (level < 75) {
            if (y <= noOfQuestions / 2) {
                option = 0;
            } else {
                option = 1;
            }
        } else {
            if (y <= noOfQuestions * 2 / 3) {
                if (y <= noOfQuestions / 3) {
                    option = 1;
                } else {
                    option = 2;
                }
            } else {
                option = 3;
            }
        }
        switch (option) {
            case 0:
                a = random.nextInt(maxNumber) + 1;
                // The second factor only goes up to half the limit: with max = 10, c falls in
                // 1..5.
                c = random.nextInt(maxNumber / 2) + 1;
                s = a + " \u00D7 " + c;
                d = a * c;
                break;
            case 1:
                a = random.nextInt(maxNumber) + 5;
                c = random.nextInt(maxNumber) + 5;
                s = a + " \u00D7 " + c;
                d = a * c;
                break;
            case 2:      // three factors
                a = random.nextInt(maxNumber) + 1;
                b = random.nextInt(maxNumber) + 1;
                c = random.nextInt(maxNumber) + 1;
                if (random.nextBoolean()) {
                    s = a + " \u00D7 " + b + " \u00D7 " + c;
                } else {
                    s = c + " \u00D7 " + b + " \u00D7 " + a;
                }
                d = a * b * c;
                break;
            case 3:
                a = random.nextInt(maxNumber) + 10;
                b = random.nextInt(maxNumber) + 5;
                c = random.nextInt(maxNumber) + 5;
                // a2 is a1 × c, so a2 ÷ a1 equals c exactly, and both layouts evaluate to a × b ×
                // c. In the second layout a × a2 is also a multiple of a1, so integer division
                // loses nothing there either.
                int a1 = random.nextInt(maxNumber) + 5;
                int a2 = a1 * c;
                if (random.nextBoolean()) {
                    s = a + " \u00D7 " + b + " \u00D7 " + a2 + " \u00F7 " + a1;
                    d = a * b * a2 / a1;
                } else {
                    s = a + " \u00D7 " + a2 + " \u00F7 " + a1 + " \u00D7 " + b;
                    d = a * a2 / a1 * b;
                }
                break;
        }

        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);
            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * Every dividend is built as a product of its divisors, so each ÷ is exact in integer
     * arithmetic. From level 75, option 2 + nextInt(2) picks format 2 or 3, and 3 + nextInt(2)
     * picks format 3 or 4.
     */
    public void generateQ_DIVISION() {
        int a = 0, b = 0, c = 0;
        int option = 0;
        int maxNumber = getMulDivLimit();
        if (level < 75) {
            if (y <= noOfQuestions / 2) {
                option = 0;
            } else {
                option = 1;
            }
        } else {
            if (y <= noOfQuestions * 2 / 3) {
                if (y <= noOfQuestions / 3) {
                    option = 1;
                } else {
                    option = 2 + random.nextInt(2);
                }
            } else {
                option = 3 + random.nextInt(2);
            }
        }
        switch (option) {
            case 0:
                a = random.nextInt(maxNumber) + 1;
                c = random.nextInt(maxNumber / 2) + 1;
                // b = a × c, so b ÷ c gives back a. With a = 7 and c = 4, the question reads 28 ÷
                // 4 and d is 7.
                b = a * c;
                s = b + " \u00F7 " + c;
                d = b / c;
                break;
            case 1:
                a = random.nextInt(maxNumber) + 5;
                c = random.nextInt(maxNumber / 2) + 5;
                b = a * c;
                s = b + " \u00F7 " + c;
                d = b / c;
                break;
            case 2:
                a = random.nextInt(maxNumber) + 1;
                b = random.nextInt(maxNumber / 2) + 1;
                c = random.nextInt(maxNumber / 2) + 1;
                // a1 ÷ b is exactly a, so a1 ÷ b × c and c × a1 ÷ b both equal a × c.
                int a1 = a * b;
                if (random.nextBoolean()) {
                    s = a1 + " \u00F7 " + b + " \u00D7 " + c;
                    d = a1 / b * c;
                } else {
                    s = c + " \u00D7 " + a1 + " \u00F7 " + b;
                    d = c * a1 / b;
                }
                break;

            case 3:
                a = random.nextInt(maxNumber) + 2;
                b = random.nextInt(maxNumber / 2) + 1;
                c = random.nextInt(maxNumber / 2) + 1;
                // a2 is a × b × c, so dividing it by b and then by c gives back a.
                int a2 = a * b * c;
                s = "(" + a2 + " \u00F7 " + b + ") \u00F7 " + c;
                d = a2 / b / c;
                break;
            case 4:
                a = random.nextInt(maxNumber) + 10;
                b = random.nextInt(maxNumber / 2) + 5;
                c = random.nextInt(maxNumber / 2) + 5;
                // As in the multiplication generator, a4 ÷ a3 equals c, so d is a × b × c in both
                // layouts.
                int a3 = random.nextInt(maxNumber / 2) + 5;
                int a4 = a3 * c;
                if (random.nextBoolean()) {
                    s = a + " \u00D7 " + b + " \u00D7 " + a4 + " \u00F7 " + a3;
                    d = a * b * a4 / a3;
                } else {
                    s = a + " \u00D7 " + a4 + " \u00F7 " + a3 + " \u00D7 " + b;
                    d = a * a4 / a3 * b;
                }
                break;

        }
        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);

            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * In easy mode the first half of a run picks format 0 or 1 (squares to 10 and roots of squares
     * to 30²), and later ones format 2 or 3 (squares to 30, roots to 10²). Hard mode picks 4..9,
     * then 10..13, then 14..17. Format 17 has no case of its own and is handled by default.
     */
    public void generateQ_SQUARES() {
        int a = 0, b = 0, c = 0;
        int option = 0;
        if (mode == gameMode_EASY) {
            if (y <= noOfQuestions / 2) {
                option = random.nextInt(2);
            } else {
                option = 2 + random.nextInt(2);
            }
        } else {
            if (y <= noOfQuestions * 2 / 3) {
                if (y <= noOfQuestions / 3) {
                    option = 4 + random.nextInt(6);
                } else {
                    option = 10 + random.nextInt(4);
                }
            } else {
                option = 14 + random.nextInt(4);
            }
        }
        switch (option) {
            case 0:
                a = random.nextInt(10) + 1;
                d = a * a;
                s = a + "\u00B2";       //^2
                break;
            case 1:
                a = random.nextInt(30) + 1;
                s = "\u221A" + (a * a);
                d = a;
                break;
            case 2:
                a = random.nextInt(30) + 1;
                d = a * a;
                s = a + "\u00B2";                //^2
                break;
            case 3:
                a = random.nextInt(10) + 1;
                s = "\u221A" + (a * a);
                d = a;
                break;
            case 4:
                a = random.nextInt(15) + 1;
                int a2 = a * a;
                b = random.nextInt(20) + 1;
                if (random.nextBoolean()) {
                    s = a + "\u00B2 " + "+" + b;
                    d = a2 + b;
                } else if (a2 > b) {
                    s = a + "\u00B2 " + "-" + b;
                    d = a2 - b;
                } else {
                    s = b + " - " + a + "\u00B2";
                    d = b - a2;
                }
                break;
            case 5:
                a = random.nextInt(15) + 1;
                a2 = a * a;
                b = random.nextInt(20) + 1;
                if (random.nextBoolean()) {
                    s = "\u221A" + a2 + "" + " + " + b;
                    d = a + b;
                } else if (a > b) {
                    s = "\u221A" + a2 + "" + " - " + b;
                    d = a - b;
                } else {
                    s = b + " - " + "\u221A" + a2;
                    d = b - a;
                }
                break;
            case 6:
                a = random.nextInt(10) + 2;
                a2 = a * a;
                c = random.nextInt(7) + 1;
                if (random.nextBoolean()) {
                    s = a + "\u00B2" + " \u00D7 " + c;
                    d = a2 * c;
                } else {
                    s = c + " \u00D7 " + a + "\u00B2";
                    d = a2 * c;
                }
                break;
            case 7:
                a = random.nextInt(10) + 2;
                a2 = a * a;
                c = random.nextInt(7) + 1;
                if (random.nextBoolean()) {
                    s = "\u221A" + a2 + " \u00D7 " + c;
                    d = a * c;
                } else {
                    s = c + " \u00D7 " + "\u221A" + a2;
                    d = a * c;
                }
                break;
            case 8:
                a = random.nextInt(10) + 2;
                c = random.nextInt(7) + 1;
                a2 = a * c;
                // a2 is a × c, so (a2 ÷ c)² is a². With a = 6 and c = 3, the question reads (18 ÷
                // 3)² and d is 36.
                s = "(" + a2 + " \u00F7 " + c + ")\u00B2";
                d = a * a;
                break;
            case 9:
                a = random.nextInt(10) + 2;
                c = random.nextInt(7) + 1;
                // a2 is a² × c, so √(a2 ÷ c) gives back a.
                a2 = (a * a) * c;
                s = "\u221A" + "(" + a2 + " \u00F7 " + c + ")";
                d = a;
                break;
            case 10:
                a = random.nextInt(10) + 2;
                c = random.nextInt(7) + 1;
                a2 = a * a;
                s = a + "\u00B2" + " + " + c + "\u00B2";
                d = (a2 + c * c);
                break;
            case 11:
                a = random.nextInt(10) + 2;
                b = random.nextInt(7) + 1;
                a2 = a * a;
                int b2 = b * b;
                s = "\u221A" + a2 + " + " + "\u221A" + b2;
                d = a + b;
                break;
            case 12:
                a = random.nextInt(10) + 2;
                b = random.nextInt(7) + 1;
                a2 = a * a;
                b2 = b * b;
                // The larger square is written first so that the difference is non-negative.
                if (a2 > b2) {
                    s = a + "\u00B2 - " + b + "\u00B2";
                    d = (a2 - b2);
                } else {
                    s = b + "\u00B2 - " + a + "\u00B2";
                    d = (b2 - a2);
                }
                break;
            case 13:
                a = random.nextInt(10) + 2;
                b = random.nextInt(7) + 1;
                a2 = a * a;
                b2 = b * b;
                if (a > b) {
                    s = "\u221A" + a2 + " - " + "\u221A" + b2;
                    d = (a - b);
                } else {
                    s = "\u221A" + b2 + " - " + "\u221A" + a2;
                    d = (b - a);
                }
                break;
            case 14:
                a = random.nextInt(5) + 2;
                c = random.nextInt(7) + 1;
                a2 = a * a;
                int c2 = c * c;
                s = a + "\u00B2 \u00D7 " + c + "\u00B2";
                d = a2 * c2;
                break;
            case 15:
                a = random.nextInt(10) + 2;
                c = random.nextInt(7) + 1;
                a2 = a * a;
                c2 = c * c;
                s = "\u221A" + a2 + " \u00D7 " + "\u221A" + c2;
                d = a * c;
                break;
            case 16:
                a = random.nextInt(5) + 1;
                c = random.nextInt(6) + 1;
                // c2 is c × a, so √(ca)² ÷ √a² is ca / a = c.
                c2 = c * a;
                a2 = c2 * c2;
                s = "\u221A" + a2 + " \u00F7 " + "\u221A" + (a * a);
                d = c;
                break;
            // Reached by format 17. (c·a)² ÷ a² equals c², so d = c × c.
            default:
                a = random.nextInt(5) + 1;
                c = random.nextInt(6) + 1;
                s = (c * a) + "\u00B2" + " \u00F7 " + a + "\u00B2";
                d = c * c;
        }
        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);
            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * Easy mode asks for a plain cube or cube root in the first half of a run, and afterwards one
     * of formats 1..4, where a cube is combined with a number. Hard mode picks 5..6, then 7..13,
     * then 14..20. Format 20 has no case of its own and is handled by default.
     */
    public void generateQ_CUBES() {
        int a = 0, b = 0, c = 0;
        int option = 0;
        if (mode == gameMode_EASY) {
            if (y <= noOfQuestions / 2) {
                option = 0;
            } else {
                option = 1 + random.nextInt(4);
            }
        } else {
            if (y <= noOfQuestions * 2 / 3) {
                if (y <= noOfQuestions / 3) {
                    option = 5 + random.nextInt(2);
                } else {
                    option = 7 + random.nextInt(7);
                }
            } else {
                option = 14 + random.nextInt(7);
            }
        }

        switch (option) {
            case 0:     // cube or cube root
                a = random.nextInt(10) + 1;
                // d first holds a³, which the root layout uses as the radicand before d is
                // replaced by a. With a = 4, the question reads ³√64 and d is 4.
                d = a * a * a;
                if (random.nextBoolean()) {
                    s = a + "\u00B3";
                } else {
                    s = "\u00B3\u221A" + d;
                    d = a;
                }
                break;
            case 1:      //cube and numbers
                a = random.nextInt(10) + 2;
                b = random.nextInt(30) + 10;
                s = a + "\u00B3 + " + b;
                d = a * a * a + b;
                break;
            case 2:
                a = random.nextInt(10) + 2;
                b = random.nextInt(30) + 10;
                s = "\u00B3\u221A" + (a * a * a) + " + " + b;
                d = a+b;
                break;
            case 3:
                a = random.nextInt(10) + 2;
                int a3 = a * a * a;
                c = random.nextInt(20) + 5;
                // The larger term goes first. a³ is at least 8 and c at most 24, so both orders
                // occur.
                if (a3 > c) {
                    s = a + "\u00B3 - " + c;
                    d = a3 - c;
                } else {
                    s = c + " - " + a + "\u00B3";
                    d = c - a3;
                }
                break;
            case 4:
                a = random.nextInt(10) + 2;
                a3 = a * a * a;
                b = random.nextInt(30) + 10;
                if (a > b) {
                    s = "\u00B3\u221A" + a3 + " - " + b;
                    d = a - b;
                } else {
                    s = b + " -" + "\u00B3\u221A" + a3;
                    d = b - a;
                }
                break;
            case 5:
                a = random.nextInt(10) + 2;
                c = random.nextInt(10) + 2;
                a3 = a * a * a;
                if (random.nextBoolean()) {
                    s = a + "\u00B3" + " \u00D7 " + c;
                } else {
                    s = c + " \u00D7 " + a + "\u00B3";
                }
                d = (a3 * c);
                break;
            case 6:
                a = random.nextInt(10) + 2;
                c = random.nextInt(16) + 5;
                a3 = a * a * a;
                if (random.nextBoolean()) {
                    s = c + " " + "\u00D7" + "\u00B3\u221A" + a3;
                } else {
                    s = "\u00B3\u221A" + a3 + " " + "\u00D7" + " " + c;
                }
                d = a * c;
                break;
            case 7:
                a = random.nextInt(10) + 2;
                c = random.nextInt(16) + 5;
                a3 = a * c;
                // a3 is a × c here, so (a3 ÷ c)³ is a³.
                s = "(" + a3 + " \u00F7 " + c + ")\u00B3";
                d = a * a * a;
                break;
            case 8:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                c = b * b;
                if (random.nextBoolean()) {
                    s = a + "\u00B3 " + "+" + " " + b + "\u00B2";
                } else {
                    s = b + "\u00B2 " + "+" + " " + a + "\u00B3";
                }
                d = a3 + c;
                break;
            case 9:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                c = b * b;
                if (a3 > c) {
                    s = a + "\u00B3 " + "-" + " " + b + "\u00B2";
                    d = a3 - c;
                } else {
                    s = b + "\u00B2 " + "-" + " " + a + "\u00B3";
                    d = c - a3;
                }
                break;
            case 10:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                // In this format a3 holds a² and a4 holds b². The first layout reads a² + √b²,
                // worth a² + b. The second reads √a² + b², worth a + b².
                a3 = a * a;
                int a4 = b * b;
                if (random.nextBoolean()) {
                    s = a + "\u00B2 " + "+" + " " + "\u221A" + a4 + "";
                    d = a3 + b;
                } else {
                    s = "\u221A" + a3 + "" + " + " + b + "\u00B2";
                    d = a4 + a;
                }
                break;
            case 11:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a;
                a4 = b * b;
                // The same square-and-root pairing as the previous format, with the larger side
                // written first so the difference stays non-negative.
                if (a3 > b) {
                    s = a + "\u00B2 " + "-" + " " + "\u221A" + a4 + "";
                    d = a3 - b;
                } else {
                    s = "\u221A" + a4 + "" + " - " + a + "\u00B2";
                    d = b - a3;
                }
                break;
            case 12:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b * b;
                if (random.nextBoolean()) {
                    s = a + "\u00B3 " + "+" + " " + "\u00B3\u221A" + a4 + "";
                    d = a3 + b;
                } else {
                    s = "\u00B3\u221A" + a4 + "" + " + " + a + "\u00B3";
                    d = b + a3;
                }
                break;
            case 13:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (random.nextBoolean()) {
                    s = a + "\u00B3 " + "+" + " " + b + "\u00B2";
                    d = a3 + a4;
                } else {
                    s = b + "\u00B2 " + "+" + " " + a + "\u00B3";
                    d = a3 + a4;
                }
                break;
            case 14:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (random.nextBoolean()) {
                    s = a + "\u00B3 " + "+" + " " + "\u221A" + a4 + "";
                    d = a3 + b;
                } else {
                    s = "\u221A" + a4 + "" + " + " + a + "\u00B3";
                    d = b + a3;
                }
                break;
            case 15:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (a3 > b) {
                    s = a + "\u00B3 " + "-" + " " + "\u221A" + a4 + "";
                    d = a3 - b;
                } else {
                    s = "\u221A" + a4 + "" + " - " + a + "\u00B3";
                    d = b - a3;
                }
                break;
            case 16:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (random.nextBoolean()) {
                    s = "\u00B3\u221A" + a3 + "" + " + " + b + "\u00B2";
                    d = a + a4;
                } else {
                    s = b + "\u00B2" + " + " + "\u00B3\u221A" + a3 + "";
                    d = a4 + a;
                }
                break;
            case 17:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                // a is at most 11 while b² is at least 9, so the b² - ³√a³ layout is chosen in
                // most cases.
                if (a > a4) {
                    s = "\u00B3\u221A" + a3 + "" + " - " + b + "\u00B2";
                    d = a - a4;
                } else {
                    s = b + "\u00B2" + " - " + "\u00B3\u221A" + a3 + "";
                    d = a4 - a;
                }
                break;

            case 18:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (random.nextBoolean()) {
                    s = "\u00B3\u221A" + a3 + "" + " + " + "\u221A" + a4 + "";
                    d = a + b;
                } else {
                    s = "\u221A" + a4 + "" + " + " + "\u00B3\u221A" + a3 + "";
                    d = b + a;
                }
                break;
            case 19:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                a3 = a * a * a;
                a4 = b * b;
                if (a > b) {
                    s = "\u00B3\u221A" + a3 + "" + " - " + "\u221A" + a4 + "";
                    d = a - b;
                } else {
                    s = "\u221A" + a4 + "" + " - " + "\u00B3\u221A" + a3 + "";
                    d = b - a;
                }
                break;
            // Reached by format 20. It combines a cube root, a square root and a plain number in
            // 20..47, ordered so that the result stays non-negative.
            default:
                a = random.nextInt(10) + 2;
                b = random.nextInt(28) + 3;
                c = random.nextInt(28) + 20;
                a3 = a * a * a;
                a4 = b * b;
                if (a > b) {
                    s = "\u00B3\u221A" + a3 + "" + " - " + "\u221A" + a4 + "" + " + " + c;
                    d = a - b + c;
                } else {
                    s = c + " + " + "\u221A" + a4 + "" + " - " + "\u00B3\u221A" + a3 + "";
                    d = c + b - a;
                }
        }
        if (random.nextBoolean()) {
            d1 = d + 1 + random.nextInt(4);
        } else {
            d1 = d - (random.nextInt(4) + 1);
            if (d1 < 0) {
                d1 = d + 1 + random.nextInt(4);
            }
        }
        if (random.nextBoolean()) {
            d2 = d;
        } else {
            d2 = d1;
        }
        s += " = " + d2;
        quesCL2.startAnimation(aFI);
        quesCL2.setText(s);
    }

    /**
     * Serves both as the handler for the two answer buttons, recognised by view id, and as the
     * end-of-game entry point, called with isGameEnded set by the game timer or by
     * generatePracticeQuestions. The end path runs once per game because of gameEnded. It hides
     * the game, stops the clock and shows pass or fail, and after 450 ms it reveals the earned
     * stars and saves the results.
     */
    public void checkOption(View view) {
        if (isGameEnded) {
            if (!gameEnded) {
                final Animation am = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
                makeLayoutInvisible();
                if (myCountDownTimer != null)
                    myCountDownTimer.cancel();
                findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
                findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);

                // Passing depends only on reaching the first star's threshold, which also decides
                // whether the next-challenge button is shown.
                isChallengeCompleted = getChlResult();
                startertv = (TextView) findViewById(R.id.resultTV);
                if (isChallengeCompleted) {
                    startertv.setText(getString(R.string.well_done));
                    findViewById(R.id.nextChlButton).setVisibility(View.VISIBLE);
                    startertv = (TextView) findViewById(R.id.resultTV_sub);
                    startertv.setVisibility(View.VISIBLE);
                    startertv.setText(getString(R.string.Score) + ": " + marks_result);
                } else {
                    startertv.setText(getString(R.string.challenge_failed));
                    startertv = (TextView) findViewById(R.id.resultTV_sub);
                    startertv.setVisibility(View.VISIBLE);
                    startertv.setText(getString(R.string.Score) + ": " + marks_result);
                    findViewById(R.id.nextChlButton).setVisibility(View.GONE);
                }
                ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
                ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
                // Replay and next are disabled, and back is blocked by clearing timerEnded, until
                // the reveal below has finished and saved. The player therefore cannot restart or
                // leave before the score is written.
                findViewById(R.id.replay).setClickable(false);
                findViewById(R.id.nextChlButton).setClickable(false);

                timerEnded = false;

                findViewById(R.id.gameEndRL).startAnimation(am);
                resCL2.clearAnimation();
                new CountDownTimer(450, 1) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            displayInterstitial();
                        } catch (Exception e) {
                        }
                        Button b = (Button) findViewById(R.id.stopScoreTimer);
                        b.setVisibility(View.GONE);

                        // startertv was last pointed at resultTV_sub above, so this rewrites the
                        // score line, not the headline.
                        startertv.setText(getString(R.string.Score) + ": " + marks_result);

                        ImageView star = (ImageView) findViewById(R.id.star1);
                        star.setVisibility(View.VISIBLE);
                        // Each star is tested on its own. With thresholds 50, 80 and 100 and a
                        // score of 85, the first two stars fill and the third stays hollow.
                        if (marks_result >= challenges.getStar1()) {
                            star.setImageResource(R.drawable.star);
                            Animation apnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1);
                            star.startAnimation(apnim);
                        }
                        star = (ImageView) findViewById(R.id.star2);
                        star.setVisibility(View.VISIBLE);
                        if (marks_result >= challenges.getStar2()) {
                            star.setImageResource(R.drawable.star);
                            Animation apnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1);
                            star.startAnimation(apnim);
                        }
                        star = (ImageView) findViewById(R.id.star3);
                        star.setVisibility(View.VISIBLE);
                        if (marks_result >= challenges.getStar3()) {
                            star.setImageResource(R.drawable.star);
                            Animation apnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1);
                            star.startAnimation(apnim);
                        }
                        findViewById(R.id.replay).setClickable(true);
                        findViewById(R.id.nextChlButton).setClickable(true);
                        timerEnded = true;

                        // updateRating has to run before updateDB, so that the updated xp is the
                        // value written.
                        updateRating();
                        updateDB();
                        findViewById(R.id.gameEndLL).clearAnimation();

                    }
                }.start();
                // Set right after the reveal is scheduled, so further end requests before or after
                // the 450 ms skip the whole block.
                gameEnded = true;
            }

        } else {
            boolean isCorrect;
            // True is correct when the shown value equals d, and False when it equals d1. With d =
            // 12, d1 = 14 and d2 = 14, only False is correct. A view with any other id counts as
            // wrong.
            switch (view.getId()) {
                case R.id.optTrue_imageButton:
                    isCorrect = (d2 == d);
                    break;
                case R.id.optFalse_imageButton:
                    isCorrect = (d2 == d1);
                    break;
                default:
                    isCorrect = false;
            }
            String txt;
            if (isCorrect) {

                i++;
                marks_result += marks;
                if (i < 3) {
                    txt = EnterValue.getString(0, 2);
                } else if (i < 10) {
                    txt = EnterValue.getString(2, 8);
                } else if (i < 20) {
                    txt = EnterValue.getString(8, 8);
                } else if (i < 30) {
                    txt = EnterValue.getString(8, 8);
                } else {
                    txt = EnterValue.getString(25, 1);
                }


                txt = getString(R.string.right);
                // y feeds the tier choice in every generator, so difficulty rises with the number
                // of right answers, not with the question number.
                y++;

                rightCL1.setText(" " + y);

                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                resCL2.setText(txt);
                resCL2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                soundManager.playCorrect();
                // In survival, every right answer restarts the clock at the full allowance: with
                // allotedTime = 5 the player again has 5000 ms. startChallenge always creates a
                // timer for this type, so myCountDownTimer is not null here.
                if (chl_type == Values.chl_type_Survival) {
                    j = allotedTime * 1000;
                    pbCL.setMax(j);
                    pbCL.setProgress(j);
                    myCountDownTimer.cancel();
                    myCountDownTimer = new CountDownTimer(j, 5) {
                        public void onTick(long millisUntilFinished) {
                            j = (int) millisUntilFinished;
                            pbCL.setProgress(j);
                        }

                        public void onFinish() {
                            j = 0;
                            pbCL.setProgress(0);
                            isGameEnded = true;
                            // The view passed here is ignored, because isGameEnded is already
                            // true.
                            checkOption(CL2);
                        }
                    }.start();
                }
                // A right answer moves straight to the next question. A wrong one waits 600 ms in
                // the branch below so that the coloured buttons can be seen.
                generatePracticeQuestions();
            } else {
                switch (view.getId()) {
                    case R.id.optTrue_imageButton:
                        // The pressed button turns red and the other turns green, which shows the
                        // correct choice.
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
                        break;
                    case R.id.optFalse_imageButton:
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
                        break;
                    default:
                        break;
                }
                i -= 2;


                // Both buttons stay unclickable through the pause, so one question cannot be
                // answered twice.
                for (int j = 0; j < 2; j++) {
                    options[j].setClickable(false);
                }
                new CountDownTimer(600, 10) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // Stops the callback after the activity has started finishing, since
                        // releaseMemory may already have nulled options.
                        if (isFinishing())
                            return;
                        // The next question is generated only after the pause. That is also when
                        // the accuracy limit and the question count are checked.
                        generatePracticeQuestions();
                        options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
                        options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
                        for (int j = 0; j < 2; j++) {
                            options[j].setClickable(true);
                        }

                    }
                }.start();

                z++;
                wrongCL1.setText(" " + z);
                // With 10 marks per right answer and a penalty of 5, three right and two wrong
                // answers give 30 - 10 = 20.
                marks_result -= penalty;
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.red));
                soundManager.playWrong();
                resCL2.setText(getString(R.string.wrong));
                resCL2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(this)) {
                    v.vibrate(150);
                }
                oll.startAnimation(sh);
            }
            // Runs after both right and wrong answers, fading out the verdict text after 300 ms.
            new CountDownTimer(300, 1) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    if (isFinishing())
                        return;
                    resCL2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                }
            }.start();

            scoreTV.setText(getString(R.string.Score) + ": " + marks_result);
            // The thresholds are checked from the highest down, so the top bar shows the largest
            // number of stars the score has reached.
            if (marks_result >= challenges.getStar3()) {
                top_star1.setImageDrawable(star_1);
                top_star2.setImageDrawable(star_1);
                top_star3.setImageDrawable(star_1);
            } else if (marks_result >= challenges.getStar2()) {
                top_star1.setImageDrawable(star_1);
                top_star2.setImageDrawable(star_1);
                top_star3.setImageDrawable(star_hollow);
            } else if (marks_result >= challenges.getStar1()) {
                top_star1.setImageDrawable(star_1);
                top_star2.setImageDrawable(star_hollow);
                top_star3.setImageDrawable(star_hollow);
            } else {
                top_star1.setImageDrawable(star_hollow);
                top_star2.setImageDrawable(star_hollow);
                top_star3.setImageDrawable(star_hollow);
            }
        }
    }

    /**
     * Shows the first view in tvs at once, then one more every 300 ms through a chain of timers,
     * each of which calls this method again. With four views, the last appears after 900 ms, and
     * 300 ms later backBlock is cleared and every animation is removed.
     */
    private void animateViews() {
        this.backBlock = true;
        if (counter == 0) {
            tvs.get(counter).setVisibility(View.VISIBLE);
            tvs.get(counter).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow));
            counter++;
            animateViews();
        } else {
            cd = new CountDownTimer(300, 10) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (counter < tvs.size()) {
                        tvs.get(counter).setVisibility(View.VISIBLE);
                        tvs.get(counter).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow));
                        counter++;
                        animateViews();
                    } else {
                        backBlock = false;
                        for (int i = 0; i < tvs.size(); i++) {
                            tvs.get(i).clearAnimation();
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * Hides every game and result panel. The verdict text is made INVISIBLE, not GONE, so it keeps
     * its space when it shows again.
     */
    public void makeLayoutInvisible() {
        findViewById(R.id.practiceformLL).setVisibility(View.GONE);
        CL2.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        oll.setVisibility(View.GONE);
        oll.clearAnimation();
        options[0].clearAnimation();
        options[1].clearAnimation();
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);

    }

    /**
     * Resets the per-run counters and the question state. The score is reset by setUpChallenge and
     * gameEnded by startChallenge, so a replay has to go through those as well.
     */
    public void initialize() {
        x = 0;
        s = "";
        d = 0;
        d1 = 0;
        d2 = 0;
        i = 0;
        y = 0;
        z = 0;
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);

    }

    /**
     * The stored best score and its timestamp change only when this run beats it, while xp is
     * always written. The local d shadows the field d and holds the current date.
     */
    public void updateDB() {
        String d = MenuFunctions.getCurrentDate();
        if (challenges.getUscore() < marks_result) {
            challenges.setUscore(marks_result);
            challenges.setTimestamp(d);
            db.updateChallenges(challenges);
        }
        user.setXp(xp);
        db.updateUsers(user);
    }

    /**
     * Replays the same challenge object. The buttons stay unclickable until the next game's reveal
     * turns them back on.
     */
    public void startAgain(View v) {
        findViewById(R.id.replay).setClickable(false);
        findViewById(R.id.nextChlButton).setClickable(false);
        initialize();
        setUpChallenge(challenges);

    }

    public void share(View v) {
        MenuFunctions.share(this);
    }

    /**
     * A score below 30 costs 2 xp. Otherwise the player gains score / 20 in integer division, so
     * 85 gives +4. The total is never allowed below zero: 1 xp with a score of 10 becomes 0.
     */
    public void updateRating() {
        int r = xp;
        if (marks_result < 30) {
            r -= 2;
        } else {
            int m = marks_result / 20;
            r += m;
        }
        r = (r < 0 ? 0 : r);
        xp = r;
    }

    public void rateApp(View v) {
        MenuFunctions.rateApp(this);
    }

    /**
     * The dialog cannot be cancelled. Easy sets level to 0 and hard to 1, and both then start the
     * countdown.
     */
    private void showStartBox() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.tf_prompt, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setView(v);
        TextView tv = (TextView) v.findViewById(R.id.textView1);
        tv.setText(getString(R.string.choose_mode));

        adb.setCancelable(false)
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

        AlertDialog ad = adb.create();
        ad.show();

    }

    /**
     * Finishes the result screen at once: writes the score, turns replay and next back on,
     * re-allows back and saves the rating and score. The button is then hidden, and the timed
     * reveal in checkOption also hides it.
     */
    public void stopScoreTimer(View v) {
        startertv.setText(" " + marks_result);
        findViewById(R.id.replay).setClickable(true);
        findViewById(R.id.nextChlButton).setClickable(true);
        timerEnded = true;

        updateRating();
        updateDB();
        findViewById(R.id.gameEndLL).clearAnimation();

        Button b = (Button) findViewById(R.id.stopScoreTimer);
        b.setVisibility(View.GONE);
    }

    /**
     * Moves on by one level and starts its countdown. Past level 300 no row is fetched, so the
     * current challenge is played again under the higher level number.
     */
    public void startNextChallenge(View v) {
        gameEnded = false;
        initialize();
        makeLayoutInvisible();
        level++;
        if (level <= 300)
            challenges = db.getChallenge(level, uid);
        setUpChallenge(challenges);
    }

    public void showCharts(View v) {

    }

}
