/*
 * Drives the food chooser under Robolectric, opening it the way a user reaches it: a click on the
 * wheel's chooser button, then building the chooser from the intent that click started. The first
 * test checks the starting ticks and count, toggles rows by item click, presses choose, and
 * rebuilds the wheel from the intent it starts to check the foods and colours. The second test
 * toggles a row's own checkbox instead.
 */
package com.dalranix.luckywheel;

import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {

    private MainActivity main;
    private ChooserActivity chooser;
    private ListView list;
    private TextView count;

    @Before
    public void openTheChooserFromTheWheel() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.chooser).performClick();
        // Building from the intent the click started hands the chooser whatever the wheel put in
        // it; a bare build would skip that.
        chooser = Robolectric.buildActivity(ChooserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = (ListView) chooser.findViewById(R.id.list);
        count = (TextView) chooser.findViewById(R.id.count);
    }

    private boolean ticked(int position) {
        return ((FoodChoose) list.getItemAtPosition(position)).isChecked();
    }

    @Test
    public void chooserTicksTheWheelsFoodsAndChooseReopensTheWheelWithTheTickedOnes() {
        // Opening the chooser finishes the wheel, so the choose button has to start a fresh wheel
        // rather than return to this one.
        assertTrue(main.isFinishing());
        // Twenty rows with ten ticked: the wheel's ten current foods start ticked, so Chinese is
        // ticked and Japanese is not.
        assertEquals(20, list.getCount());
        assertEquals("Chosen foods : 10", count.getText().toString());
        assertTrue(ticked(0));   // Chinese
        assertFalse(ticked(3));  // Japanese

        // A row click flips that row's tick and recounts: ticking Japanese gives 11, and unticking
        // Chinese brings it back to 10.
        shadowOf(list).performItemClick(3);
        assertTrue(ticked(3));
        assertEquals("Chosen foods : 11", count.getText().toString());
        shadowOf(list).performItemClick(0);
        assertFalse(ticked(0));
        assertEquals("Chosen foods : 10", count.getText().toString());

        chooser.findViewById(R.id.choose).performClick();
        Intent it = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
        MainActivity wheel = Robolectric.buildActivity(MainActivity.class, it).setup().get();
        List<String> foods = new ArrayList<>();
        for (LuckyItem item : wheel.data)
            foods.add(item.text);
        // The new wheel holds the ticked foods in the chooser's row order, so Japanese, ticked at
        // row 3, sits third and Chinese is gone.
        assertEquals(List.of("Seafood", "Mexican", "Japanese", "Pizza", "Italian", "Mediterranean",
                "Steakhouse", "Thai", "American Fare", "Fast Food"), foods);
        TypedArray colors = wheel.getResources().obtainTypedArray(R.array.colors);
        // Colours come from the colors array by slice position rather than travelling with the
        // food: slice 0 takes colour 0 and slice 9 takes colour 9.
        assertEquals(colors.getColor(0, 0), wheel.data.get(0).color);
        assertEquals(colors.getColor(9, 0), wheel.data.get(9).color);
    }

    @Test
    public void tappingARowsBoxChangesItsTickAndTheCount() {
        // A view built with no convertView gets a box whose click sets the row's FoodChoose and
        // then sends the list an item click with id -99, which here must only recount.
        CheckBox box = (CheckBox) list.getAdapter().getView(3, null, list).findViewById(R.id.check);
        box.performClick();
        assertTrue(ticked(3));
        assertEquals("Chosen foods : 11", count.getText().toString());
        box.performClick();
        assertFalse(ticked(3));
        assertEquals("Chosen foods : 10", count.getText().toString());
    }
}
