package com.dalranix.luckywheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

// The chooser's rows: a food's icon, its text and a box showing whether it is ticked.
public class CustomArrayAdapter extends ArrayAdapter<FoodChoose> {

    public CustomArrayAdapter(Context context, ArrayList<FoodChoose> rows) {
        super(context, R.layout.row_food, rows);
    }

    /**
     * The adapter only works inside a ListView, since tapping a box casts parent to one.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Rows are recycled, so everything below is set again on each call, the tick included.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_food, parent, false);
        final View row = convertView;
        final FoodChoose fc = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(fc.getItem().icon);
        ((TextView) row.findViewById(R.id.text)).setText(fc.getItem().text);
        final CheckBox box = (CheckBox) row.findViewById(R.id.check);
        box.setChecked(fc.isChecked());
        // Replaced on every bind, so a recycled row never updates the food of the position it
        // showed before.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the box has set itself: the list's listener only recounts, told by the id -99
                fc.setChecked(box.isChecked());
                ((ListView) parent).performItemClick(row, position, -99);
            }
        });
        return row;
    }
}
