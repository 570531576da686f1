/*
 * Shows the settings screen: language choice, theme color, toggles for notifications, sound,
 * vibration and night mode, plus privacy and problem-report actions. onCreate applies the stored
 * language code to the resources before inflating the layout, so the layout's strings come out in
 * that language. It then either shows the first-run welcome controls or tries to load a banner ad,
 * builds the checkboxes and language grid, fills the color grid and paints the theme. Settings are
 * read and written through MenuFunctions, and each checkbox is refreshed from storage after a
 * toggle rather than from its own click state. The langVisible flag marks an open language or
 * color panel, so the back key closes the panel before leaving the screen.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsActivity extends Activity {
    public static final String layout = "TM_Layout_OLD";
    public static final String sound = "TM_SOUND_OFF";
    public static final String vibrate = "TM_Vibration";
    Context context;
    /**
     * These are bound in createUI and stay null until then, so getNot, getSound, getVib and
     * getNightMode only work after createUI has run.
     */
    CheckBox notification_cb, sound_cb, vib_cb, night_cb;
    ColorAdapter colorAdapter;
    LangAdapter langAdapter;
    /**
     * Holds color resource IDs, not ARGB values; the index of each entry is its position in the
     * color grid.
     */
    int[] colors;
    GridView grid, lang_grid;
    private AdView ad;
    /**
     * Parallel lists: display name i pairs with language code i, and addLang keeps them in step.
     */
    private ArrayList<String> langs, lang_code;
    /**
     * Set when the screen is opened with the FirstTime extra; setLocale uses it to choose between
     * restarting this screen and returning a result.
     */
    boolean isFirstTime = false;
    /**
     * Both showLang and showColors set this, so it covers the color panel as well as the language
     * panel.
     */
    boolean langVisible = false;
    /**
     * An empty code leaves the configuration untouched, so the device language stays in effect.
     * Otherwise the code is stored and set as the resources' locale, for example "fr" gives new
     * Locale("fr"). This only affects views inflated afterwards, which is why onCreate calls it
     * before setContentView.
     */
    public void setLocaleLang(String localeName) {
        if (!localeName.equals("")) {
            Locale myLocale = new Locale(localeName);
            MenuFunctions.setLangCode(this,localeName);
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
        // Must come before setContentView; after inflation the views already hold their text in
        // the old language.
        setLocaleLang(MenuFunctions.getLangCode(this));
        setContentView(R.layout.activity_settings);
        langVisible = false;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MenuFunctions.getSound(this);
        context = getApplicationContext();
        // A first-run launch shows the button panel and privacy note and retitles the header with
        // the welcome string; ads are only tried on later visits.
        if (getIntent().getBooleanExtra("FirstTime", false)) {
            findViewById(R.id.buttonPanel).setVisibility(View.VISIBLE);
            findViewById(R.id.privacy_sub_tv).setVisibility(View.VISIBLE);
            isFirstTime = true;
            ((TextView) findViewById(R.id.settings_head_tv)).setText(getString(R.string.Welcome));
        }else{
            showAds();
        }
        // Binds the checkboxes and syncs them with stored settings; it does not depend on the
        // color grid built below.
        createUI();
        // Eighteen swatches, shown in this order; grid position n maps to colors[n], so reordering
        // here reorders the grid.
        colors = new int[18];
        colors[0] = R.color.arrange_brown;
        colors[1] = R.color.addition_master;
        colors[2] = R.color.brain_twister;
        colors[3] = R.color.equal;
        colors[4] = R.color.tF_Blue;
        colors[5] = R.color.memory_purple;
        colors[6] = R.color.spot_no;
        colors[7] = R.color.hard_mode;
        colors[8] = R.color.survival;
        colors[9] = R.color.match_maker;
        colors[10] = R.color.mol;
        colors[11] = R.color.fill_blanks;
        colors[12] = R.color.question;
        colors[13] = R.color.normal_mode;
        colors[14] = R.color.easy_mode;
        colors[15] = R.color.percentages;
        colors[16] = R.color.series;
        colors[17] = R.color.sor;
        colorAdapter = new ColorAdapter(this, colors);
        grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(colorAdapter);
        // A tap saves the chosen resource ID and repaints at once with the same ID, without
        // reading it back from storage.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                setColorPref(colors[position]);
                applyTheme(colors[position]);
            }
        });
        // The first paint uses whatever color MenuFunctions has stored.
        applyTheme();
    }
    /**
     * Reads the stored color resource ID, paints the three title bars with it, then sets
     * backgrounds and text colors of every option row according to night mode, and finally tints
     * the status bar.
     */
    private void applyTheme(){
        int color = MenuFunctions.getColorPref(this);
        ((LinearLayout) findViewById(R.id.title_settings)).setBackgroundColor(
                getResources().getColor(color));
        ((LinearLayout) findViewById(R.id.lang_title)).setBackgroundColor(getResources().getColor(color));

        ((LinearLayout) findViewById(R.id.custom_title)).setBackgroundColor(getResources().getColor(color));
        // Each branch sets the same views, so switching night mode either way repaints them fully.
        if(MenuFunctions.getNightMode(this)){
            ((LinearLayout) findViewById(R.id.mainll)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.optLang)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optCust)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optNot)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optSound)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optPrivacy)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));

            ((LinearLayout) findViewById(R.id.optVib)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.cust_ll)).setBackground(getResources().getDrawable(R.drawable.cust_ll_black));
            ((LinearLayout) findViewById(R.id.lang_ll)).setBackground(getResources().getDrawable(R.drawable.cust_ll_black));
            ((LinearLayout) findViewById(R.id.optReport)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optNight_mode)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));


            ((TextView) findViewById(R.id.set_lang_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_color_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.privacy_sub_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.privacy_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_notification_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_sound_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_vib_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.report_problem_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_nightMode_tv)).setTextColor(getResources().getColor(R.color.white));
        }else{
            ((LinearLayout) findViewById(R.id.mainll)).setBackgroundColor(getResources().getColor(R.color.white));
            ((LinearLayout) findViewById(R.id.optLang)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.optCust)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.optNot)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.optPrivacy)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));

            ((LinearLayout) findViewById(R.id.optSound)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.optVib)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.cust_ll)).setBackground(getResources().getDrawable(R.drawable.cust_ll));
            ((LinearLayout) findViewById(R.id.lang_ll)).setBackground(getResources().getDrawable(R.drawable.lang_ll));
            ((LinearLayout) findViewById(R.id.optReport)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));
            ((LinearLayout) findViewById(R.id.optNight_mode)).setBackground(getResources().getDrawable(R.drawable.button_tf_white1));


            ((TextView) findViewById(R.id.set_lang_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.set_color_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.set_notification_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.set_sound_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.set_vib_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.report_problem_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));

            ((TextView) findViewById(R.id.set_nightMode_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.privacy_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
            ((TextView) findViewById(R.id.privacy_sub_tv)).setTextColor(getResources().getColor(R.color.window_bg_dark));
        }

        // Status bar coloring exists only from Lollipop on. Translucency is cleared and system-bar
        // drawing enabled first, since the color would not show otherwise. The bar gets the darker
        // shade that MenuFunctions.getBGColorDark maps from the chosen color. Any exception is
        // swallowed so theming cannot stop the screen.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getBGColorDark(color)));
            }
        }catch(Exception ignored){}

    }
    /**
     * Used right after a swatch tap, with the color passed in instead of read from storage. In
     * night mode it repaints the same rows as the no-argument version. In day mode only the title
     * bars and status bar change, and the rest keeps its last paint.
     */
    private void applyTheme(int color){
        ((LinearLayout) findViewById(R.id.title_settings)).setBackgroundColor(
                getResources().getColor(color));
        ((LinearLayout) findViewById(R.id.lang_title)).setBackgroundColor(getResources().getColor(color));
        ((LinearLayout) findViewById(R.id.custom_title)).setBackgroundColor(getResources().getColor(color));
        if(MenuFunctions.getNightMode(this)){
            ((LinearLayout) findViewById(R.id.mainll)).setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
            ((LinearLayout) findViewById(R.id.optLang)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optCust)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optNot)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optSound)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.optVib)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));
            ((LinearLayout) findViewById(R.id.cust_ll)).setBackground(getResources().getDrawable(R.drawable.cust_ll_black));
            ((LinearLayout) findViewById(R.id.lang_ll)).setBackground(getResources().getDrawable(R.drawable.cust_ll_black));
            ((LinearLayout) findViewById(R.id.optReport)).setBackground(getResources().getDrawable(R.drawable.button_bg_black));

            ((TextView) findViewById(R.id.set_lang_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_color_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_notification_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_sound_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.set_vib_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.report_problem_tv)).setTextColor(getResources().getColor(R.color.white));
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getBGColorDark(color)));
            }
        }catch(Exception ignored){}

    }
    /**
     * Stores the color resource ID with apply(), which writes to disk in the background, while
     * readers of the same preferences see the new value at once.
     */
    void setColorPref(int color){
        SharedPreferences sharedPreferences = getSharedPreferences("TF_COlor_PREF_098",MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("TF_COlor_PREF_098",color);
        e.apply();
    }
    /**
     * Returns false both when there is no active network, where getActiveNetworkInfo gives null,
     * and when one exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * With a panel open, back hides both panels and stays on the screen; only with no panel open
     * does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if(langVisible){
            findViewById(R.id.lang_wrapper).setVisibility(View.GONE);
            findViewById(R.id.custom_wrapper).setVisibility(View.GONE);
            langVisible = false;
        }else{
            finish();
        }
    }
    /**
     * A banner is built in code and added to the adLL container only when a network is available
     * and the user record with ID 1 has its adverts value equal to 1; in any other case the
     * container keeps its layout visibility.
     */
    private void showAds() {
        TMDatabase tmDatabase = new TMDatabase(getApplicationContext());
        Users user = tmDatabase.getUser(1); //Get User
        if (isNetworkAvailable()) {
            if(user.getAdverts()==1){
                ad = new AdView(this);
                ad.setAdSize(AdSize.BANNER);
                ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                LinearLayout mAdView = (LinearLayout) findViewById(R.id.adLL);
                mAdView.addView(ad);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // Start loading the ad.
                ad.loadAd(adRequest);
            }
        }
    }
    /**
     * Takes a View so it can act as a click handler; all work happens in
     * MenuFunctions.reportProblem.
     */
    public void reportProblem(View view){
        MenuFunctions.reportProblem(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the four checkboxes, fills them from stored settings, then builds the language list
     * and grid. The lint suppressions cover the literal version text.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void createUI() {
        final TextView version_tv = (TextView) findViewById(R.id.version_tv);
        version_tv.setText("ver 1.1 01-07-2019");

        notification_cb = (CheckBox) findViewById(R.id.notifications_cb);
        sound_cb = (CheckBox) findViewById(R.id.sound_cb);
        vib_cb = (CheckBox) findViewById(R.id.vib_cb);
        night_cb = (CheckBox) findViewById(R.id.night_mode_cb);


        // These write into the checkbox fields, so they must follow the findViewById calls above.
        getNot();
        getSound();
        getVib();
        getNightMode();
        // The lists are created fresh on each call, and the order of the addLang calls fixes grid
        // positions: English is 0, Hindi 1, and so on.
        lang_code = new ArrayList<>();
        langs = new ArrayList<>();
        addLang("English","en");
        addLang("Hindi (हिंदी)","hi");
        addLang("Croatian (Hrvatski)","hr");
        addLang("Czech (Češký)","cs");
        addLang("Danish (Dansk)","da");
        addLang("Dutch (Nederlands)","nl");
        addLang("Filipino","fil");
        addLang("Finnish (suomi)","fi");
        addLang("French (Français)","fr");
        addLang("German (Deutsch)","de");
        addLang("Icelandic (Íslensku)","is");
        addLang("Italian (italiano)","it");
        addLang("Korean (한국어)","ko");
        addLang("Malay (Melayu)","ms");
        addLang("Norwegian (Norsk)","no");
        addLang("Polish (Polski)","pl");
        addLang("Portuguese (Português)","pt");
        addLang("Romanian (Română)","ro");
        addLang("Slovenian (Slovenščina)","sl");
        addLang("Spanish (Español)","es");
        addLang("Swedish (svenska)","sv");

        langAdapter = new LangAdapter(this,langs);
        lang_grid = (GridView) findViewById(R.id.grid_lang);
        lang_grid.setAdapter(langAdapter);
        // A tap passes the code at that position to setLocale, which finishes the activity; the
        // panel is hidden and the flag cleared as well.
        lang_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                setLocale(lang_code.get(position));
                findViewById(R.id.lang_wrapper).setVisibility(View.GONE);
                langVisible = false;
            }
        });
    }
    /**
     * Appending to both lists in one place keeps name and code at the same index.
     */
    void addLang(String lang,String code){
        langs.add(lang);
        lang_code.add(code);
    }
    public void goBack(View view){
        finish();
    }
    /**
     * A stored value of 1 means on; any other value shows the box unchecked.
     */
    public void getNot(){
        boolean not = MenuFunctions.getNotification(this)==1;
        if(not){
            notification_cb.setChecked(true);
        }else{
            notification_cb.setChecked(false);
        }
    }
    /**
     * The flip is based on the stored value, not the box's click state, so the box always ends
     * matching storage. Example: stored 1 leads to writing 0 and unchecking the box.
     */
    public void setNot(View view) {
        boolean not = MenuFunctions.getNotification(this)==1;
        if (not) {
            MenuFunctions.setNotifications(this, 0);
            notification_cb.setChecked(false);
        } else {
            MenuFunctions.setNotifications(this, 1);
            notification_cb.setChecked(true);
        }
    }
    /**
     * MenuFunctions.getSound reports whether sound is off, so the box is checked when it returns
     * false.
     */
    public void getSound() {
        boolean soundOff = MenuFunctions.getSound(this);
        if (soundOff) {
            sound_cb.setChecked(false);
        } else {
            sound_cb.setChecked(true);
        }
    }

    public void getVib() {
        boolean vib = MenuFunctions.getVib(this);
        vib_cb.setChecked(vib);
    }

    /**
     * No value is passed to MenuFunctions.setVib; the box is then refreshed from whatever it
     * stored.
     */
    public void setVib(View view) {
        MenuFunctions.setVib(this);
        getVib();
    }

    /**
     * Writes the negation of the stored sound-off flag, so the flag toggles: stored true becomes
     * false and the box turns checked after the refresh.
     */
    public void setSound(View view) {
        MenuFunctions.setSound(this,!MenuFunctions.getSound(this));
        getSound();
    }
    /**
     * Maps four names to positions 0 to 3; any other name falls back to 0, the same as English.
     */
    private int getPos(String lang){
        if(lang.equals("English")){
            return 0;
        }else if(lang.equals("Hindi")){
            return 1;
        }else if(lang.equals("Deutsch")){
            return 2;
        }else if(lang.equals("Italiano")){
            return 3;
        }else{
            return 0;
        }
    }
    /**
     * Stores the code first. On first run the screen finishes and restarts with its own intent, so
     * onCreate applies the new language and, with the FirstTime extra still set, shows the welcome
     * controls again. Otherwise it returns RESULT_OK with the data "lang_changed" to the screen
     * that opened it.
     */
    public void setLocale(String lang) {
        MenuFunctions.setLangCode(this,lang);
        if(isFirstTime){
            finish();
            startActivity(getIntent());
        }else{
            setResult(RESULT_OK,getIntent().setData(Uri.parse("lang_changed")));
            finish();
        }
    }

    /**
     * Sets the shared flag so the back key hides the panel instead of leaving.
     */
    public void showLang(View view) {
        findViewById(R.id.lang_wrapper).setVisibility(View.VISIBLE);
        langVisible = true;
    }

    /**
     * Uses the same langVisible flag as the language panel, so back closes this panel too.
     */
    public void showColors(View view) {
        findViewById(R.id.custom_wrapper).setVisibility(View.VISIBLE);
        langVisible = true;
    }

    /**
     * After the setting is stored, the checkbox is resynced and the screen repainted. Setting the
     * adapter again makes the language grid rebuild its cells, and the click listener is attached
     * again with the same behavior as in createUI.
     */
    public void setNightMode(View view) {
        MenuFunctions.setNightMode(this);
        getNightMode();
        applyTheme();
        langAdapter.notifyDataSetChanged();
        lang_grid.setAdapter(langAdapter);
        lang_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                setLocale(lang_code.get(position));
                findViewById(R.id.lang_wrapper).setVisibility(View.GONE);
                langVisible = false;
            }
        });
    }
    public void getNightMode(){
        boolean nightMode = MenuFunctions.getNightMode(this);
        night_cb.setChecked(nightMode);
    }
    /**
     * Turns ActivityNotFoundException, raised when no app can handle the intent, into a false
     * result instead of a crash.
     */
    private boolean MyStartActivity(Intent aIntent,Context context) {
        try
        {
            context.startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Opens the URL with any app that handles ACTION_VIEW and shows a short toast when none does.
     */
    private void openLink(String url){
        Intent i = new Intent(Intent.ACTION_VIEW );
        i.setData(Uri.parse(url));
        if(!MyStartActivity(i,this)){
            Toast.makeText(SettingsActivity.this,"Could not open the link!",Toast.LENGTH_SHORT).show();
        }
    }
    public void showPrivacy(View view){
        openLink("http://app-site.example/p/privacy-policy.html");
    }
    public void exitApp(View view){
        finish();
    }
    /**
     * Clears the first-run flag in its own preferences file, then starts MainActivity with the int
     * extra FirstTime set to 2. It finishes afterwards, so back from MainActivity does not return
     * here.
     */
    public void okFirst(View view){
        SharedPreferences.Editor editor = getSharedPreferences("RP_True_False_FIRST_TIME", MODE_PRIVATE).edit();
        editor.putBoolean("RP_True_False_FIRST_TIME", false);
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FirstTime", 2);
        startActivity(intent);
        finish();
    }
    /**
     * An empty click handler; clicks routed here have no effect.
     */
    public void noChange(View view){}
}
