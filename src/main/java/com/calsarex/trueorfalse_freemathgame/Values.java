/*
 * Static constants only, with no methods: integer codes for multiplayer modes, themes, game types,
 * challenge types, game ids, score thresholds and share tasks, plus preference keys, store
 * identifiers, language names and an HTML help text. Apart from three non-final score fields,
 * every value is fixed at compile time, so code that compares against these names picks up any
 * change to a number or string.
 */
package com.calsarex.trueorfalse_freemathgame;

public class Values {

    /**
     * The five mode codes run 0 to 4 without gaps, so they can double as array or list indices.
     */
    public static final int Multi_tf=0;
    public static final int Multi_classic=1;
    public static final int Multi_question =2;
    public static final int Multi_sign =3;
    public static final int Multi_fillBlanks =4;


    /**
     * The SKU values are plain strings; editing one changes the identifier itself, not just a
     * label.
     */
    public static final String SKU_2000 = "coins_2000";
    public static final String SKU_5000 = "coins_5000";
    public static final String SKU_10000 = "coins_10000";
    public static final String SKU_20000 = "coins_20000";
    public static final String TF_playstore_link = "https://play.google.com/store/apps/details?id=com.sampledev.trueorfalse_freemathgame";
    public static final String TM_playstore_link = "https://play.google.com/store/apps/details?id=com.sampledev.trickymaths";
    public static final String TM_playstore_link_short = "https://bit.ly/trickymaths";

    /**
     * Theme codes run 0 to 25 without gaps: 0 to 9 carry Light names, 10 to 20 dark, 21 to 25
     * white.
     */
    public static final int Theme_Light_Green=0;
    public static final int Theme_Light_Red=1;
    /**
     * Unlike its neighbours this code lacks public, so only classes in this package can reference
     * it.
     */
    static final int Theme_Light_Blue=2;
    public static final int Theme_Light_Orange=3;
    public static final int Theme_Light_Purple=4;
    public static final int Theme_Light_Pink=5;
    public static final int Theme_Light_brown=6;
    public static final int Theme_Light_Grey=7;
    public static final int Theme_Light_Teal=8;

    public static final int Theme_Light_SkyBlue=9;
    public static final int Theme_dark_Green=10;
    public static final int Theme_dark_Red=11;
    public static final int Theme_dark_Black=12;
    public static final int Theme_dark_Black_Blue=13;
    public static final int Theme_dark_Black_orange=14;
    public static final int Theme_dark_Black_green=15;
    public static final int Theme_dark_Orange=16;
    public static final int Theme_dark_Yellow=17;

    public static final int Theme_dark_Pink=18;
    public static final int Theme_dark_Teal=19;
    public static final int Theme_dark_SkyBlue=20;
    public static final int Theme_white_blue = 21;
    public static final int Theme_white_red = 22;
    public static final int Theme_white_pink = 23;
    public static final int Theme_white_green = 24;
    public static final int Theme_white_brown = 25;


    public static final String app_name="TRUEORFALSE_FREEMATHGAME";

    public static final String C_USER="True_or_False_CURRENT_USER";

    public static final String game_id="True_or_false_GAME_ID_CHARTS";
    /**
     * Game types 0 and 1 are a separate set from the challenge codes 101 to 104 below.
     */
    public static final int game_type_arcade = 0;
    public static final int game_type_challenge = 1;
    /**
     * Challenge codes 101 and 102 share values with task_shareScore and task_shareLesson, so the
     * two sets must not be compared with each other.
     */
    static final int chl_type_Survival = 101;
    static final int chl_type_timed = 102;
    static final int chl_type_accuracy = 103;
    static final int chl_type_no_pressure = 104;



    /**
     * DBVER is a string key while DBVer is the int 2; the names differ only in letter case.
     */
    public static final String DBVER="True_or_False_DB_VER";
    static final int DBVer = 2;
    static final String multi_time_pref = "True_or_false_MULTI_TIME_PREFS";

    /**
     * With gid_TF as 5, the game ids below fill 1 to 20 with no duplicates.
     */
    static final int gid_TF = 5;

    public static final int gid_Easy = 1;
    public static final int gid_Normal = 2;
    public static final int gid_Expert = 3;
    public static final int gid_Brain_Twister = 4;
    public static final int gid_Survival = 6;
    public static final int gid_Question = 7;
    public static final int gid_Series = 8;
    public static final int gid_Speeduracy = 9;
    public static final int gid_OOO = 10;
    public static final int gid_Make_the_Order = 11;
    public static final int gid_MoreOrLess = 12;
    public static final int gid_MatchMaker = 13;
    public static final int gid_MemoryOrder = 14;
    public static final int gid_Percentages = 15;
    public static final int gid_Equal = 16;
    public static final int gid_Missing_Signs = 17;
    public static final int gid_Spot = 18;
    public static final int gid_Addition_Master = 19;
    public static final int gid_Fill_Blanks = 20;


    /**
     * These three thresholds are not final, so they can be reassigned at runtime, unlike the
     * constants after them.
     */
    static int tf_1 = 50;
    static int tf_2 = 100;
    static int tf_3 = 250;
    /**
     * Ordered by value the thresholds are 300, 500, 1000, 1500, 2000: tf_champion sits below
     * tf_master despite being declared after it.
     */
    public static final int tf_good = 300;
    public static final int tf_master = 1000;
    public static final int tf_champion = 500;
    public static final int tf_king = 1500;
    public static final int tf_god = 2000;

    static final String eng = "English";
    static final String hindi = "Hindi";
    static final String german = "Deutsch";
    static final String italian = "Italiano";

    static final int ShowAds = 1;
    public static final String ads_pa = "1";
    public static final String ads_npa = "2";
    public static final int read_ext = 0;
    public static final int write_ext = 1;
    /**
     * chk_txt equals the hindi constant, "Hindi".
     */
    public static final String chk_txt = "Hindi";

    public static final int task_shareQuote=100;
    public static final int task_shareScore=101;
    public static final int task_shareLesson=102;
    /**
     * Written as HTML: &#8226; is a bullet entity and <br /> a line break, so the text must go
     * through an HTML renderer to display as intended.
     */
    public static final String about_true_false =
            "&#8226; In this challenge, you will be given an equation, and you need to decide whether L.H.S = R.H.S.<br />" +
                    "<br />e.g. You are given 1+8=10 <br /> As this equation is incorrect answer would be false.<br />" +
                    "<br />&#8226; To complete level you need to find particular number of questions correctly within a time limit.<br/><br/>" +
                    "For Example: 30 sums in 60 seconds.<br/><br/>" +
                    "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
                    "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
                    "&#8226; Increasing level increases difficulty.<br />" +
                    "&#8226; Failed attempt reduces rating by 2.<br/><br/>" +
                    "&#8226; No more than 10 wrong answers";

    static final String CalQwik_playstore_link = "https://play.google.com/store/apps/details?id=com.sampledev.calqwikfreecalculator";
    static final String Crowdy_playstore_link = "https://play.google.com/store/apps/details?id=com.sampledev.CrowdySpaceRacer";
    /**
     * Each id string is the trailing part of the matching link above, from "details" onward.
     */
    static final String CalQwik_id = "details?id=com.sampledev.calqwikfreecalculator";
    static final String Crowdy_id = "details?id=com.sampledev.CrowdySpaceRacer";

    }
