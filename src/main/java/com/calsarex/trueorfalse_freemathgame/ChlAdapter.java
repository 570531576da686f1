/*
 * Builds the grid cells for challenge levels. Each cell shows zero to three filled stars, found by
 * comparing the challenge's uscore with its star thresholds, plus its level number and a
 * background marking it greyed, green or themed. The lock test (the previous challenge's uscore is
 * at least its star1) matches ChallengeMenuActivity's click rule. The constructor loads the star
 * drawables and the colour-preference background once. challenges is package-visible so the
 * activity can swap in a reloaded array before notifyDataSetChanged.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarex.trickymaths.database.Challenges;

public class ChlAdapter extends BaseAdapter {

    private Context mContext;
    int uid;
    Challenges[] challenges;
    private Drawable star_filled, star_hollow;
    int drawId;

    public ChlAdapter(Context context, Challenges[] challenges, int uid) {
        mContext = context;
        this.uid = uid;
        this.challenges = challenges;
        star_filled = mContext.getResources().getDrawable(R.drawable.star_small);
        star_hollow = mContext.getResources().getDrawable(R.drawable.star_hollow_small);
        int color = MenuFunctions.getColorPref(mContext);
        drawId = MenuFunctions.getBGDrawable(color);

        runGC();
    }


    @Override
    public int getCount() {
        // The count is fixed at 300, so challenges must hold at least 300 entries. getView reads
        // challenges[position] and, below position 299, challenges[position+1].
        return 300;
    }

    @Override
    public Object getItem(int position) {
        // The activity's click handler works from the position alone, so it never reads this item
        // or the id below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int uscore = challenges[position].getUscore();
        // A recycled cell keeps the stars and background of its old level, which is why every
        // branch below sets all three stars and the background.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.grid_element, null);
        }

        ImageView star1 = (ImageView) convertView.findViewById(R.id.star1);
        ImageView star2 = (ImageView) convertView.findViewById(R.id.star2);
        ImageView star3 = (ImageView) convertView.findViewById(R.id.star3);
        TextView levelTV = (TextView) convertView.findViewById(R.id.levelTV);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);

        // Thresholds are tested from highest down, and the first one met decides. With star1=10,
        // star2=20 and star3=30, a uscore of 25 fails star3 and meets star2, giving two filled
        // stars and one hollow.
        if (uscore >= challenges[position].getStar3()) {
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_filled);
            star3.setImageDrawable(star_filled);
        } else if (uscore >= challenges[position].getStar2()) {
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_filled);
            star3.setImageDrawable(star_hollow);
        } else if (uscore >= challenges[position].getStar1()) {
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_hollow);
            star3.setImageDrawable(star_hollow);
        } else {
            star1.setImageDrawable(star_hollow);
            star2.setImageDrawable(star_hollow);
            star3.setImageDrawable(star_hollow);
        }
        // Joining with an empty string hands setText text; a bare int would be taken as a string
        // resource id.
        levelTV.setText(""+challenges[position].getLevel());

        if(position > 0) {                                                      // set background according to position
            if (challenges[position - 1].getUscore() >= challenges[position - 1].getStar1()) { // previous level completed, so this one is unlocked
                // Position 299 is the last cell, so it has no next challenge to compare.
                if (position < 299) {
                    // An unlocked level turns green when neither it nor the next level has reached
                    // star1, which marks the first open level not yet passed. For example, with
                    // levels 0 to 4 passed, cell 5 is green and cell 6 is greyed.
                    if (challenges[position].getUscore() < challenges[position].getStar1() &&
                            challenges[position + 1].getUscore() < challenges[position + 1].getStar1())
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_1));
                    else
                        relativeLayout.setBackground(mContext.getResources().getDrawable(drawId));
                } else {
                    if (challenges[position].getUscore() < challenges[position].getStar1())
                        relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_1));
                    else
                        relativeLayout.setBackground(mContext.getResources().getDrawable(drawId));

                }
            } else {
                relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.button_greyed));
            }
        }else {
            relativeLayout.setBackground(mContext.getResources().getDrawable(drawId));
        }
        return convertView;
    }

    /**
     * Asks the runtime three ways to run finalizers and collect garbage, ignoring any exception.
     * These calls are only requests, and the VM may skip them.
     */
    void runGC() {
        try {
            System.runFinalization();
        }
        catch (Exception ex) {
        }

        try {
            Runtime.getRuntime().gc();
        }
        catch (Exception ex) {
        }

        try {
            System.gc();
        }
        catch (Exception ex) {
        }
    }

}
