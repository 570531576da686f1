/*
 * Activity that shows the multiplayer layout and adds nothing beyond the standard onCreate call.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.app.Activity;
import android.os.Bundle;

public class MultiplayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer);
    }
}
