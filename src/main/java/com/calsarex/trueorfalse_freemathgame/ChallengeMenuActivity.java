/*
 * Shows the challenge levels of user 1 in a grid and starts ChallengeActivity for a tapped level.
 * onCreate loads the challenge array from TMDatabase and hands it to ChlAdapter. It sets a click
 * rule that matches the adapter's locking: the first cell always opens, and a later one opens only
 * when the previous challenge's uscore reaches its star1. When ChallengeActivity returns under
 * request code 10102, the array is reloaded and pushed into the adapter. The screen also applies
 * night mode, tints the status bar and may add a banner ad.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;

public class ChallengeMenuActivity extends AppCompatActivity {
    TMDatabase db;
    Context context;
    private AdView ad;
    /**
     * Fixed user id used for every database read here; the same value is passed to ChlAdapter.
     */
    int uid = 1;
    Challenges[] challenges;
    ChlAdapter chlAdapter;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_menu);
        context = getApplicationContext();
        db = new TMDatabase(context);
        challenges = db.getAllChallenges(uid);
        chlAdapter = new ChlAdapter(context, challenges, uid);
        grid = (GridView)findViewById(R.id.grid);
        grid.setAdapter(chlAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 skips the lock test because it has no previous level, and
                // challenges[position-1] would not exist.
                if(position > 0) {
                    if (challenges[position-1].getUscore() >= challenges[position-1].getStar1()) { // open only if the previous level is completed
                        Intent intent = new Intent(context, ChallengeActivity.class);
                        // The extra carries the level value stored on the challenge, not the grid
                        // position.
                        intent.putExtra("chl_level", challenges[position].getLevel());
                        startActivityForResult(intent, 10102);
                    }
                }else {
                    Intent intent = new Intent(context, ChallengeActivity.class);
                    intent.putExtra("chl_level", challenges[position].getLevel());
                    startActivityForResult(intent, 10102);
                }
            }
        });

        if (MenuFunctions.getNightMode(ChallengeMenuActivity.this)) {
            LinearLayout mainll = (LinearLayout) findViewById(R.id.mainll);
            mainll.setBackgroundColor(getResources().getColor(R.color.window_bg_dark));
        }

        // Any exception while tinting the status bar is swallowed, and the bar keeps its default
        // colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // setStatusBarColor only takes effect once the translucent flag is cleared and the
                // window draws system bar backgrounds, so these two flag changes come first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = MenuFunctions.getColorPref(ChallengeMenuActivity.this);
                window.setStatusBarColor(getResources().getColor(MenuFunctions.getBGColorDark(color)));
            }
        } catch (Exception e){

        }

        showAds();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10102){
            // The new array replaces both the activity's and the adapter's reference, so the click
            // rule and the drawn stars read the same updated scores.
            challenges = db.getAllChallenges(uid);
            chlAdapter.challenges = challenges;
            chlAdapter.notifyDataSetChanged();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null is checked
        // before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showAds(){
        Users user = db.getUser(uid);
        // The banner is built only when a network is connected and the stored user's adverts flag
        // is exactly 1; otherwise adLL is left as it is.
        if (isNetworkAvailable() && user.getAdverts() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            LinearLayout adLL = (LinearLayout)findViewById(R.id.adLL);
            adLL.addView(ad);
            adLL.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
    }
}
