/*
 * Turns an array of colour values into grid cells, one per entry. Each cell is a colorTV whose
 * background is the drawable MenuFunctions.getBGDrawable picks for that colour. The constructor
 * keeps the array and requests a collection through runGC.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ColorAdapter extends BaseAdapter {

    private Context mContext;
    int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        mContext = context;
        this.colors = colors;
        runGC();
    }


    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The colour is mapped again on each call, so a recycled cell is always repainted for its
        // new position.
        int color = colors[position];
        int drawId = MenuFunctions.getBGDrawable(color);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.color_element, null);
        }

        TextView colorTV = (TextView) convertView.findViewById(R.id.colorTV);
        colorTV.setBackground(mContext.getResources().getDrawable(drawId));

        return convertView;
    }

    /**
     * Makes the same finalization and collection requests as ChlAdapter.runGC, each wrapped so
     * that an exception is ignored.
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
