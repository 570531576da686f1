/*
 * Static helpers called from the app's menus. They launch outside screens through intents (store
 * listing, share chooser, mail composer, social pages, settings screen) and read or write single
 * values in SharedPreferences. Each stored setting lives in its own private preferences file whose
 * name equals its key, so writing one setting never touches another's file. Store and social-page
 * launches go through MyStartActivity, which returns false instead of throwing, so a market-scheme
 * URI can fall back to a web URI before a toast is shown. Some launches also record flags (shared,
 * rated) that callers read back through the matching getters. The final part maps a stored color
 * resource ID to its darker stroke color and button drawable.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MenuFunctions
{
    /**
     * Most private constants below serve twice: as the name of a preferences file and as the
     * single key stored inside that file.
     */
    private static final String Try_Sign_IN_SILENT = "com.example.trueorfalse_freemathgame.SIGN_IN_SILENT";
    public static final String Lesson_name="com.example.trueorfalse_freemathgame.MESSAGE";
    public static final String Lesson_ID="com.example.trueorfalse_freemathgame.MESSAGE";
    private static final String LB_Updated = "TM_Leaderboard_update";
    private static final String LastCollected="com.example.trueorfalse_freemathgame.Last_Collected";
    private static final String DA_ID="TM_DAILY_ACTIVITY_ID";
    private static final String TF_COUNTER="TF_Counter_5263";
    private static final String TM_ADS_PA_OR_NPA="com.example.trueorfalse_freemathgame._ADS_PA_OR_NPA_EU";
    private static final String TM_QUOTE="com.example.trueorfalse_freemathgame.QUOTES.TM";
    private static final String Multi_Prefs_time = "com.example.trueorfalse_freemathgame.MULTI.PREFS_TIME";
    private static final String DA_Increment="TM_DAILY_ACTIVITY_100_question_increment";
    private static final String TM_Lang_Code="com_example_trueorfalse_freemathgame_LANG_CODE";
    private static final String Game_AD_COUNTER="com.example.trueorfalse_freemathgame.GAME_AD_COUNTER";
    private static final String TM_shared="TM_User_ACTIVITY_Shared_App";
    private static final String TM_rated="TM_User_ACTIVITY_Rate_app";
    private static final String TM_NICK_NAME="com.example.trueorfalse_freemathgame.NICK_NAME";

    /**
     * The store is not opened directly here: the user first sees the prompt dialog, and only its
     * positive button reaches the store launch.
     */
    static void rateApp(Context context)
    {
        showRateBox(context);
    }

    /**
     * Only ActivityNotFoundException is caught, so a device with no handler for the intent yields
     * false, while any other exception still reaches the caller. The boolean lets callers try a
     * second URI.
     */
    private static boolean MyStartActivity(Intent aIntent,Context context)
    {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Two attempts on one intent: first the market scheme, which only a store app handles, then
     * the web listing URL, which a browser can open. A toast appears only when both fail.
     */
    public static  void downloadcrowdyAPP(Context c)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.CrowdySpaceRacer"));
            if(!MenuFunctions.MyStartActivity(intent,c))
            {    //if Market is not available
                // setData replaces the earlier URI on the same Intent object, so the retry reuses
                // the action and changes only the target.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.CrowdySpaceRacer"));
                if(!MenuFunctions.MyStartActivity(intent,c))
                    Toast.makeText(c, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    /**
     * Builds the share text from two string resources followed by the store link, and wraps the
     * send intent in a chooser titled with the share_via string plus an ellipsis.
     */
    public static void share(Context context)
    {
        String text=context.getResources().getString(R.string.try_msg)+"\n"+context.getResources().getString(R.string.download_TM_APP)+"...  "+"https://play.google.com/store/apps/details?id=com.example.trueorfalse_freemathgame";
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trueorfalse_freemathgame");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)+"..."));
        // The shared flag is set once startActivity returns, meaning the chooser was shown.
        // Whether the user picked a target or cancelled is not known here.
        setShared(context,true);
    }
    /**
     * Same chooser as the no-argument share, but the caller supplies the text, and the shared flag
     * is not recorded.
     */
    public static void share(Context context,String text)
    {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trueorfalse_freemathgame");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)+"..."));
    }
    /**
     * Opens a mail composer addressed to the fixed support address, with subject and body taken
     * from string resources.
     */
    static void reportProblem(Context context)
    {
        String message=context.getResources().getString(R.string.problem_msg);
        Intent sendMail = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle mail messages. If none
        // exist, the catch below shows a toast instead of crashing.
        sendMail.setType("message/rfc822");
        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mathgame.example"});
        sendMail.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.tm_problems));
        sendMail.putExtra(Intent.EXTRA_TEXT,message);
        try
        {
            context.startActivity(Intent.createChooser(sendMail, context.getResources().getString(R.string.send_mail)));
        }
        catch (ActivityNotFoundException e) {

            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same market-then-web fallback as downloadcrowdyAPP, but for this app's own listing, and the
     * rated flag is recorded on success.
     */
    static void rateAPP(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.example.trueorfalse_freemathgame"));
        if(!MenuFunctions.MyStartActivity(intent,context))
        {    //if Market is not available
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.trueorfalse_freemathgame"));
            if(!MenuFunctions.MyStartActivity(intent,context)) {
                Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                // The early return keeps the rated flag unchanged when neither the market nor the
                // web listing could be opened.
                return;
            }
        }
        // Reached only when one of the two launches succeeded, so getrated turns true only after a
        // store page was actually opened.
        setRated(context,true);
    }
    /**
     * Shows the rating prompt built from the prompt_share layout. Yes goes to the store, and No
     * opens a mail draft asking why the user dislikes the app.
     */
    private static void showRateBox(final Context context)
    {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        // The dialog supplies its own container through setView.
        View prompt = LayoutInflater.from(context).inflate(R.layout.prompt_share, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(prompt);
        TextView text= (TextView) prompt.findViewById(R.id.textView1);
        text.setText(context.getResources().getString(R.string.share_msg));

        // setCancelable(false) blocks dismissal with back or an outside tap, so the dialog closes
        // only through one of its two buttons.
        builder.setCancelable(false).setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        MenuFunctions.rateAPP(context);
                        Toast.makeText(context, "Don't forget to +1 this app.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Inside the anonymous listener, this unqualified call resolves to the
                        // listener's own private reportProblem below, not to
                        // MenuFunctions.reportProblem. The mail therefore gets the fixed "reasons
                        // for not liking it" subject and body rather than the resource strings.
                        reportProblem(context);
                    }
                    // A private helper of the anonymous listener. Like the outer version, it sends
                    // a message/rfc822 intent through a chooser and toasts when no mail client
                    // exists.
                    private void reportProblem(Context context)
                    {
                        Intent sendMail = new Intent(Intent.ACTION_SEND);
                        sendMail.setType("message/rfc822");
                        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mathgame.example"});
                        sendMail.putExtra(Intent.EXTRA_SUBJECT, "Tricky Maths: reasons for not liking it");
                        sendMail.putExtra(Intent.EXTRA_TEXT, "I don't like this app because: ");
                        try
                        {
                            context.startActivity(Intent.createChooser(sendMail, "Send mail via"));
                        }
                        catch (ActivityNotFoundException e) {

                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        AlertDialog alert=builder.create();
        alert.show();
    }
    /**
     * Opens the app's social page in whatever app handles the web URL, and shows a toast when no
     * handler is found.
     */
    static void fbPage(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/example.mathgame"));
        if(!MenuFunctions.MyStartActivity(intent,context))
        {
            intent.setData(Uri.parse("https://www.facebook.com/example.mathgame"));
            if(!MenuFunctions.MyStartActivity(intent,context))
                Toast.makeText(context, "Could not open Facebook Page.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same pattern as fbPage for the second social page.
     */
    static void twitterPage(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.twitter.com/example_mathgame"));
        if(!MenuFunctions.MyStartActivity(intent,context))
        {
            intent.setData(Uri.parse("https://www.twitter.com/example_mathgame"));
            if(!MenuFunctions.MyStartActivity(intent,context))
                Toast.makeText(context, "Could not open Twitter Page.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the stored TM_SOUND_OFF flag, which is false until setSound has written a value.
     */
    static boolean getSound(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("TM_SOUND_OFF", Context.MODE_PRIVATE);
        return prefs.getBoolean("TM_SOUND_OFF", false);
    }

    static void setSound(Context context,boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("TM_SOUND_OFF",Context.MODE_PRIVATE).edit();
        editor.putBoolean("TM_SOUND_OFF", value);
        editor.apply();
    }
    /**
     * Defaults to true, so vibration counts as enabled until setVib has run once.
     */
    static boolean getVib(Context context)
    {
        SharedPreferences prefs =context.getSharedPreferences("TM_Vibration", Context.MODE_PRIVATE);
        return prefs.getBoolean("TM_Vibration", true);
    }
    /**
     * Toggles rather than sets: it reads the current value through getVib and stores its negation.
     * On a fresh install the first call stores false.
     */
    static void setVib(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("TM_Vibration",Context.MODE_PRIVATE).edit();
        editor.putBoolean("TM_Vibration", !getVib(context));
        editor.apply();
    }
    /**
     * Defaults to false when the night-mode flag has never been written.
     */
    static boolean getNightMode(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("tf_B_b_b_nm_093",Context.MODE_PRIVATE);
        return(prefs.getBoolean("tf_B_b_b_nm_093",false));
    }
    /**
     * Also a toggle. Two calls in a row return the flag to its starting value.
     */
    static void setNightMode(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("tf_B_b_b_nm_093", Context.MODE_PRIVATE).edit();
        editor.putBoolean("tf_B_b_b_nm_093", !getNightMode(context));

        editor.apply();
    }
    /**
     * False until setLBUpdated runs. No method here writes false back.
     */
    public static boolean getLBUpdated(Context c)
    {
        SharedPreferences prefs = c.getSharedPreferences(LB_Updated,Context.MODE_PRIVATE);
        return(prefs.getBoolean(LB_Updated,false));
    }
    /**
     * Only ever writes true, so once set the flag stays true through these helpers.
     */
    public static void setLBUpdated(Context c)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(LB_Updated, Context.MODE_PRIVATE).edit();
        editor.putBoolean(LB_Updated, true);
        editor.apply();
    }
    /**
     * Reads the TM_Layout_OLD flag, false by default. setLayout writes the caller's value
     * directly.
     */
    public static boolean getLayout(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("TM_Layout_OLD",Context.MODE_PRIVATE);
        return(prefs.getBoolean("TM_Layout_OLD",false));
    }
    public static void setLayout(Context c,boolean isOLD)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences("TM_Layout_OLD", Context.MODE_PRIVATE).edit();
        editor.putBoolean("TM_Layout_OLD",isOLD);
        editor.apply();
    }
    /**
     * Starts SettingsActivity with an explicit intent built from the given context.
     */
    public static void settings(Context context)
    {
        Intent i = new Intent(context, SettingsActivity.class);
        context.startActivity(i);
    }
    /**
     * Returns the literal "default" when no language has been stored under this key.
     */
    public static String getLang(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("TRUEORFALSE_FREEMATHGAME_LANG",Context.MODE_PRIVATE);
        return( pref.getString("TRUEORFALSE_FREEMATHGAME_LANG","default"));
    }
    /**
     * The notification setting is an int with a default of 1. Callers decide what each value
     * means.
     */
    static int getNotification(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("TRUEORFALSE_FREEMATHGAME_NOTIFICATIONS",Context.MODE_PRIVATE);
        return( pref.getInt("TRUEORFALSE_FREEMATHGAME_NOTIFICATIONS",1));
    }
    static void setNotifications(Context context,int flag)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("TRUEORFALSE_FREEMATHGAME_NOTIFICATIONS",Context.MODE_PRIVATE).edit();
        editor.putInt("TRUEORFALSE_FREEMATHGAME_NOTIFICATIONS", flag);
        editor.apply();
    }
    /**
     * Formats the current device-time date as day-month-year with zero-padded fields.
     * Locale.ENGLISH keeps the digits and separators the same whatever the device language.
     */
    static String getCurrentDate() {
        DateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date d = new Date();
        String s= dateFormat.format(d);
        return s;
    }
    /**
     * The year-month-day order means two strings from this method compare the same way as the
     * dates they stand for.
     */
    public static String getCurrentDate2() {
        DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        Date d = new Date();
        String s= dateFormat.format(d);
        return s;
    }
    /**
     * Returns whatever string was last passed to setLastCollected, or an empty string before the
     * first write.
     */
    static String getLastCollected(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(LastCollected, Context.MODE_PRIVATE);
        return( pref.getString(LastCollected,""));
    }
    static void setLastCollected(Context context,String dateID)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(LastCollected,Context.MODE_PRIVATE).edit();
        editor.putString(LastCollected,dateID);
        editor.apply();
    }
    /**
     * Reads the flag that share(Context) sets. It stays false if only the overload with text has
     * been used.
     */
    public static boolean getShared(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TM_shared,Context.MODE_PRIVATE);
        return(prefs.getBoolean(TM_shared, false));
    }
    private static void setShared(Context context,boolean val)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(TM_shared, Context.MODE_PRIVATE).edit();
        editor.putBoolean(TM_shared,val);
        editor.apply();
    }
    /**
     * Reads the flag that rateAPP writes after a store page opened. The value is false by default.
     */
    public static boolean getrated(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TM_rated,Context.MODE_PRIVATE);
        return(prefs.getBoolean(TM_rated, false));
    }
    private static void setRated(Context context,boolean val)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(TM_rated, Context.MODE_PRIVATE).edit();
        editor.putBoolean(TM_rated,val);
        editor.apply();
    }
    /**
     * The stored ID defaults to 0 until setDa_ID writes a value.
     */
    static int getDA_ID(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(DA_ID, Context.MODE_PRIVATE);
        return pref.getInt(DA_ID, 0);
    }
    static void setDa_ID(Context context,int ID)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(DA_ID,Context.MODE_PRIVATE).edit();
        editor.putInt(DA_ID,ID);
        editor.apply();
    }
    /**
     * Defaults to false. setDailyIncrement stores the caller's value unchanged.
     */
    static boolean getDailyIncrement(Context context)
    {
        SharedPreferences prefs =context.getSharedPreferences(DA_Increment, Context.MODE_PRIVATE);
        return prefs.getBoolean(DA_Increment,false);
    }
    static void setDailyIncrement(Context context,boolean val)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(DA_Increment,Context.MODE_PRIVATE).edit();
        editor.putBoolean(DA_Increment,val);
        editor.apply();
    }
    /**
     * The getter and setter names differ, but both use the Try_Sign_IN_SILENT file and key. The
     * value is false by default.
     */
    public static boolean getSignInSilent(Context context)
    {
        SharedPreferences prefs =context.getSharedPreferences(Try_Sign_IN_SILENT, Context.MODE_PRIVATE);
        return prefs.getBoolean(Try_Sign_IN_SILENT,false);
    }
    public static void setTry_Sign_IN_SILENT(Context context,boolean val)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(Try_Sign_IN_SILENT,Context.MODE_PRIVATE).edit();
        editor.putBoolean(Try_Sign_IN_SILENT,val);
        editor.apply();
    }
    /**
     * The counter defaults to 0. Callers read it, change it and write it back through setCounter,
     * with no atomic step between the two calls.
     */
    static int getCounter(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(TF_COUNTER,Context.MODE_PRIVATE);
        return pref.getInt(TF_COUNTER, 0);
    }
    static void setCounter(Context context, int counter)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(TF_COUNTER,Context.MODE_PRIVATE).edit();
        editor.putInt(TF_COUNTER, counter);
        editor.apply();
    }
    /**
     * Returns the stored ads flag, false until setAdsNPA writes one.
     */
    static boolean isAdsNPA(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TM_ADS_PA_OR_NPA,Context.MODE_PRIVATE);
        return(prefs.getBoolean(TM_ADS_PA_OR_NPA, false));
    }
    public static void setAdsNPA(Context context,boolean val)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(TM_ADS_PA_OR_NPA,Context.MODE_PRIVATE).edit();
        editor.putBoolean(TM_ADS_PA_OR_NPA,val);
        editor.apply();
    }
    /**
     * The quote IDs are kept as one string exactly as setQuoteIDS received it. Any splitting
     * happens in the callers.
     */
    public static String getQuoteIDS(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(TM_QUOTE, Context.MODE_PRIVATE);
        return( pref.getString(TM_QUOTE,""));
    }
    public static void setQuoteIDS(Context context,String IDS)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(TM_QUOTE,Context.MODE_PRIVATE).edit();
        editor.putString(TM_QUOTE,IDS);
        editor.apply();
    }
    /**
     * checkLang compares this stored code with the loaded strings. Before setLangCode runs, the
     * stored value matches none of checkLang's codes.
     */
    static String getLangCode(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TM_Lang_Code,Context.MODE_PRIVATE);
        return(prefs.getString(TM_Lang_Code, ""));
    }
    static void setLangCode(Context c, String lang)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(TM_Lang_Code, Context.MODE_PRIVATE).edit();
        editor.putString(TM_Lang_Code, lang);
        editor.apply();
    }
    /**
     * The default is five comma-separated entries, each "120". setMultiTime stores the caller's
     * string without checking its format.
     */
    public static String getMultiTime(Context c)
    {
        SharedPreferences prefs = c.getSharedPreferences(Multi_Prefs_time, Context.MODE_PRIVATE);
        return(prefs.getString(Multi_Prefs_time, "120,120,120,120,120"));
    }
    public static void setMultiTime(Context c, String times)
    {
        SharedPreferences.Editor editor = c.getSharedPreferences(Multi_Prefs_time, Context.MODE_PRIVATE).edit();
        editor.putString(Multi_Prefs_time, times);
        editor.apply();
    }
    /**
     * The ad counter defaults to 0 and is stored as whatever int the caller passes.
     */
    static int getGame_AD_COUNTER(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(Game_AD_COUNTER, Context.MODE_PRIVATE);
        return pref.getInt(Game_AD_COUNTER, 0);
    }
    static void setGame_AD_COUNTER(Context context,int counter)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(Game_AD_COUNTER,Context.MODE_PRIVATE).edit();
        editor.putInt(Game_AD_COUNTER,counter);
        editor.apply();
    }
    /**
     * Changes the locale on the shared Configuration object of this context's Resources and pushes
     * it back with updateConfiguration. Strings looked up afterwards come from the new locale,
     * while views already showing text keep their old strings until they are reloaded.
     */
    public static void setLocale(Context context,String myLocal)
    {
        Locale locale = new Locale(myLocal);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
    // Returns the saved language code if the loaded strings are not in that language, otherwise ""
    public static String checkLang(Context c)
    {
        // lang_name is read from the resource set currently in use, so it reveals which language's
        // strings actually loaded.
        String lang = c.getString(R.string.lang_name);
        String lang_code = getLangCode(c);
        String wrong_lang = "";

        // Example: with "de" saved but the English string set loaded, lang is "English", which
        // differs from the German label, so "de" is returned. With "de" saved and the German
        // strings loaded, the result stays "". A saved code not listed in any branch also gives
        // "".
        if(lang_code.equals("en") && !lang.equals("English"))
            wrong_lang = "en";

        else if(lang_code.equals("hi") && !lang.equals("Hindi (हिंदी)"))
            wrong_lang = "hi";

        else if(lang_code.equals("de") && !lang.equals("German (Deutsche)"))
            wrong_lang = "de";

        else if(lang_code.equals("it") && !lang.equals("Italian (italiano)"))
            wrong_lang = "it";

        else if(lang_code.equals("es") && !lang.equals("Spanish (Español)"))
            wrong_lang = "es";

        else if(lang_code.equals("ko") && !lang.equals("Korean (한국어)"))
            wrong_lang = "ko";

        else if(lang_code.equals("vi") && !lang.equals("Vietnamese (Tiếng Việt)"))
            wrong_lang = "vi";

        // A non-empty result is the code that callers can pass to setLocale to reload the matching
        // strings.
        return wrong_lang;
    }

    /**
     * The stored value is a color resource ID rather than a color value. It defaults to
     * arrange_brown, which the two mapping methods below also use as their fallback.
     */
    static int getColorPref(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("TF_COlor_PREF_098", Context.MODE_PRIVATE);
        return (pref.getInt("TF_COlor_PREF_098",R.color.arrange_brown));
    }

    /**
     * Maps a base color resource ID to its darker stroke color. Example: R.color.series gives
     * R.color.series_stroke. Any ID not listed falls through to the brown stroke.
     */
    static int getBGColorDark(int colorBG)
    {
        switch (colorBG)
        {
            case R.color.addition_master:
                return R.color.addition_master_stroke;

            case R.color.arrange_brown:
                return R.color.arrange_brown_stroke;

            case R.color.easy_mode:
                return R.color.easy_mode_stroke;

            case R.color.fill_blanks:
                return R.color.fill_blanks_stroke;

            case R.color.match_maker:
                return R.color.match_maker_stroke;

            case R.color.memory_purple:
                return R.color.memory_purple_stroke;

            case R.color.question:
                return R.color.question_stroke;

            case R.color.series:
                return R.color.series_stroke;

            case R.color.brain_twister:
                return R.color.brain_twister_stroke;

            case R.color.tF_Blue:
                return R.color.tF_Blue_stroke;

            case R.color.survival:
                return R.color.survival_stroke;

            case R.color.hard_mode:
                return R.color.hard_mode_stroke;

            case R.color.normal_mode:
                return R.color.normal_mode_stroke;

            case R.color.percentages:
                return R.color.percentages_stroke;

            case R.color.mol:
                return R.color.mol_stroke;

            case R.color.equal:
                return R.color.equal_stroke;

            case R.color.sor:
                return R.color.sor_stroke1;

            case R.color.spot_no:
                return R.color.spot_no_stroke;
        }
        // Matches the default of getColorPref, so an unknown or missing preference still gets a
        // stroke that pairs with the default brown drawable.
        return R.color.arrange_brown_stroke;
    }

    /**
     * Maps the same set of base color IDs to their button drawables, case for case with
     * getBGColorDark, so a color's stroke and its button come from one shared key.
     */
    static int getBGDrawable(int colorBG)
    {
        switch (colorBG)
        {
            case R.color.addition_master:
                return R.drawable.button_addition_master;

            case R.color.arrange_brown:
                return R.drawable.button_brown;

            case R.color.easy_mode:
                return R.drawable.button_easy;

            case R.color.fill_blanks:
                return R.drawable.button_fillblanks;

            case R.color.match_maker:
                return R.drawable.button_match;

            case R.color.memory_purple:
                return R.drawable.button_memory;

            case R.color.question:
                return R.drawable.button_question;

            case R.color.series:
                return R.drawable.button_series;

            case R.color.brain_twister:
                return R.drawable.button_bt;

            case R.color.tF_Blue:
                return R.drawable.button_tf;

            case R.color.survival:
                return R.drawable.button_survival;

            case R.color.hard_mode:
                return R.drawable.button_hard;

            case R.color.normal_mode:
                return R.drawable.button_normal;

            case R.color.percentages:
                return R.drawable.button_percentages;

            case R.color.mol:
                return R.drawable.button_mol;

            case R.color.equal:
                return R.drawable.button_equal;

            case R.color.sor:
                return R.drawable.button_sor;

            case R.color.spot_no:
                return R.drawable.button_spot_no;
        }
        // Fallback for unlisted IDs, matching the brown default used by getColorPref and
        // getBGColorDark.
        return R.drawable.button_brown;
    }
}
