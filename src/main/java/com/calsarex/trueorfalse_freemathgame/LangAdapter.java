/*
 * Shows each entry of a list of language names as one text cell, reusing recycled cells. The text
 * turns white when MenuFunctions reports night mode.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LangAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<String> langs;

    public LangAdapter(Context context, ArrayList<String> langs) {
        mContext = context;
        this.langs = langs;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so later changes to it show after notifyDataSetChanged.
        return langs.size();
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
        String lang = langs.get(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.lang_element, null);
        }

        TextView langTV = (TextView) convertView.findViewById(R.id.langTV);
        // Joining with an empty string turns a null list entry into the text "null".
        langTV.setText(""+lang);

        // Outside night mode the text keeps the colour lang_element defines.
        if (MenuFunctions.getNightMode(mContext)) {
            langTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

}
