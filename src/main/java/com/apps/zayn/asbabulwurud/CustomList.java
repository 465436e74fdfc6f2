/*
 * Adapter that turns two parallel string arrays into list rows. The row count comes from arab, or
 * from an empty array when arab is null. For each position, getView inflates custom_list, shades
 * the row by its parity and fills its two text views from arab and indo at that position.
 */
package com.apps.zayn.asbabulwurud;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomList extends ArrayAdapter<String> {
    /**
     * Both arrays are read by position in getView, so indo needs at least as many entries as arab.
     */
    private String[] arab;
    private String[] indo;

    private Activity context;

    public CustomList(Activity context, String[] arab, String[] indo) {
        // ArrayAdapter rejects a null array; a null arab gives rows without text in getView.
        super(context, R.layout.custom_list, arab != null ? arab : new String[0]);
        this.context = context;
        this.arab = arab;
        this.indo = indo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and convertView is ignored.
        View listViewItem = inflater.inflate(R.layout.custom_list, null, true);

        // Alternate row background colours
        if((position % 2) == 0){
            listViewItem.setBackgroundColor(context.getResources().getColor(R.color.sepia));
        } else {
            listViewItem.setBackgroundColor(context.getResources().getColor(R.color.sepia2));
        }

        if(arab != null) {

        TextView textViewArab = (TextView) listViewItem.findViewById(R.id.textViewName);
        TextView textViewIndo = (TextView) listViewItem.findViewById(R.id.textViewDesc);

        textViewArab.setText(arab[position]);
        textViewIndo.setText(indo[position]);

        // The hafs.otf font is created from assets again for every row shown.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "hafs.otf");
        textViewArab.setTypeface(custom_font);
        textViewArab.setTextSize(30);
            textViewIndo.setTextSize(18);
        }

        return listViewItem;

    }
}
