/*
 * Spins a wheel over a fixed list of fast-food restaurant names and reports where it stops. The
 * names are built as LuckyItem entries held in `data`, and their labels are copied into a parallel
 * string list that is the only thing handed to the wheel. The play button plays a sound and starts
 * a rotation. When the wheel stops, its listener plays a second sound and shows a dialog with the
 * chosen name. Confirming opens MapsActivity with that name and, if the foot-mode checkbox is
 * ticked, a flag.
 */
package com.dalranix.luckywheel;

import android.content.Intent;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adefruandta.spinningwheel.SpinningWheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.model.LuckyItem;

public class FastFoodActivity extends AppCompatActivity {

    /**
     * Holds the full items (name, icon, colour) in the same order as the `items` strings given to
     * the wheel, so an index in one matches the other.
     */
    List<LuckyItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_food);
        final SpinningWheelView wheelView = (SpinningWheelView) findViewById(R.id.wheel);
        ArrayList<String> items = new ArrayList<>();
        // Colours are read by fixed index from the colour array, and ta.getColor returns 0 if an
        // entry is not a colour.
        TypedArray ta = getResources().obtainTypedArray(R.array.colors);

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text="Chick-fil-A";
        luckyItem1.icon=R.drawable.chickfila;
        luckyItem1.color = ta.getColor(0,0);
        data.add(luckyItem1);
        items.add(luckyItem1.text);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text="Dunkin' Donuts";
        luckyItem2.icon=R.drawable.dunkindonuts;
        luckyItem2.color = ta.getColor(1,0);
        data.add(luckyItem2);
        items.add(luckyItem2.text);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text="Taco Bell";
        luckyItem3.icon=R.drawable.tacobell;
        luckyItem3.color = ta.getColor(2,0);
        data.add(luckyItem3);
        items.add(luckyItem3.text);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text="Wendy's";
        luckyItem4.icon=R.drawable.wendys;
        luckyItem4.color = ta.getColor(3,0);
        data.add(luckyItem4);
        items.add(luckyItem4.text);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text="Burger King";
        luckyItem5.icon=R.drawable.burgerking;
        luckyItem5.color = ta.getColor(4,0);
        data.add(luckyItem5);
        items.add(luckyItem5.text);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text="Subway";
        luckyItem6.icon=R.drawable.subway;
        luckyItem6.color = ta.getColor(5,0);
        data.add(luckyItem6);
        items.add(luckyItem6.text);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text="McDonald's";
        luckyItem7.icon=R.drawable.mcdonalds;
        luckyItem7.color = ta.getColor(6,0);
        data.add(luckyItem7);
        items.add(luckyItem7.text);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text="Papa John's";
        luckyItem8.icon=R.drawable.papajohns;
        luckyItem8.color = ta.getColor(7,0);
        data.add(luckyItem8);
        items.add(luckyItem8.text);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text="Jack in the Box";
        luckyItem9.icon=R.drawable.jack;
        luckyItem9.color = ta.getColor(8,0);
        data.add(luckyItem9);
        items.add(luckyItem9.text);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text="Arby's";
        luckyItem10.icon=R.drawable.arbys;
        luckyItem10.color = ta.getColor(9,0);
        data.add(luckyItem10);
        items.add(luckyItem10.text);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text="Chipotle";
        luckyItem11.icon=R.drawable.chiptole;
        // After the first ten items the colour indexes repeat. This entry reuses index 4, so it
        // gets the same colour as the Burger King item.
        luckyItem11.color = ta.getColor(4,0);
        data.add(luckyItem11);
        items.add(luckyItem11.text);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text="Sonic Drive-In";
        luckyItem12.icon=R.drawable.sonic;
        luckyItem12.color = ta.getColor(7,0);
        data.add(luckyItem12);
        items.add(luckyItem12.text);

        LuckyItem luckyItem13 = new LuckyItem();
        luckyItem13.text="KFC";
        luckyItem13.icon=R.drawable.kfc;
        luckyItem13.color = ta.getColor(1,0);
        data.add(luckyItem13);
        items.add(luckyItem13.text);

        // The wheel only receives the names, so onStopRotation gets the chosen name back as a
        // String rather than a LuckyItem.
        wheelView.setItems(items);
        //Set up animation listeners
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRandomIndex();
                // A new MediaPlayer is created on each tap to play the spin sound.
                MediaPlayer mp= MediaPlayer.create(FastFoodActivity.this,R.raw.spin);
                mp.start();
                // The three values are passed straight to the wheel's rotate call. The wheel
                // decides where it stops and reports that item through onStopRotation.
                wheelView.rotate(50,4000,50);
            }
        });
        wheelView.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {
                Log.d("XXXX","On Rotation");
            }

            // `item` is declared final so the anonymous dialog button listeners below can capture
            // it.
            @Override
            public void onStopRotation(final String item) {
                Log.d("XXXX",  "On Stop Rotation");
                MediaPlayer mp= MediaPlayer.create(FastFoodActivity.this,R.raw.done);
                mp.start();
                SweetAlertDialog alert = new SweetAlertDialog(FastFoodActivity.this,SweetAlertDialog.SUCCESS_TYPE);
                alert.setTitleText(item)
                        .setContentText("Is your choice")
                        .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmButton("Find Nearby", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent it= new Intent(FastFoodActivity.this,MapsActivity.class);
                                it.putExtra("place",item);
                                // The checkbox is read when the confirm button is pressed, not
                                // when the spin started. When it is unticked no "footmode" extra
                                // is added at all, so MapsActivity sees the key as absent.
                                if(((CheckBox)findViewById(R.id.footmode)).isChecked())
                                    it.putExtra("footmode",true);
                                startActivity(it);
                            }
                        });
                // Because the dialog cannot be dismissed by back or an outside touch, the user
                // must pick one of the two buttons.
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    /**
     * nextInt(data.size()-1) yields 0 to size-2. With the 13 items above that is 0 to 11. With a
     * single item the bound would be 0, and nextInt throws IllegalArgumentException.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size()-1);
    }
    /**
     * nextInt(10) gives 0 to 9, so the result lies between 15 and 24 inclusive.
     */
    private int getRandomRound() {
        Random random = new Random();
        return random.nextInt(10) + 15;
    }
}
