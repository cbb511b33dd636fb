/*
 * Builds a checklist of cuisine categories and saves the ones the user ticks for the wheel screen.
 * On first launch it creates a default list of LuckyItem entries and stores it in FastSave under
 * "all"; later launches read that stored list back instead. A row starts ticked when the selection
 * saved under "foodsa" contains its item, and the field `checked` keeps a running count that the
 * row click listener adjusts. The choose button gathers the ticked items, recolours them, saves
 * them and their labels, then opens MainActivity.
 */
package com.dalranix.luckywheel;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class ChooserActivity extends AppCompatActivity {
    private ListView listView;
    private TextView count;
    private Button choose;
    /**
     * Number of rows currently ticked, shown in the `count` label. onCreate sets it from the saved
     * selection and the row click listener moves it up or down by one.
     */
    private int checked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        listView=(ListView) findViewById(R.id.list);
        count=(TextView) findViewById(R.id.count);
        choose=(Button) findViewById(R.id.choose);
        // FastSave must be initialised before any getInstance call below, so this line has to come
        // first.
        FastSave.init(getApplicationContext());
        List<LuckyItem> allFoods= new ArrayList<>();
        // The defaults are built only when nothing is stored under "all", so a list saved earlier
        // always wins over this hard-coded one.
        if(!FastSave.getInstance().isKeyExists("all")) {
            // Each default entry pairs a string-resource label, a drawable and an ARGB colour (top
            // byte FF, fully opaque). The choose button replaces the colour of every item it
            // saves.
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = getResources().getString(R.string.chinese);
            luckyItem.icon = R.drawable.chinese;
            luckyItem.color = 0xFF0C49D8;
            allFoods.add(luckyItem);

            LuckyItem luckyItem2 = new LuckyItem();
            luckyItem2.text = getResources().getString(R.string.seafood);
            luckyItem2.icon = R.drawable.seafood;
            luckyItem2.color = 0xFF4AF6FF;
            allFoods.add(luckyItem2);

            LuckyItem luckyItem3 = new LuckyItem();
            luckyItem3.text = getResources().getString(R.string.mexican);
            luckyItem3.icon = R.drawable.mexican;
            luckyItem3.color = 0xFF8DE919;
            allFoods.add(luckyItem3);

            //Japanese
            LuckyItem luckyItem4 = new LuckyItem();
            luckyItem4.text = getResources().getString(R.string.japanese);
            luckyItem4.icon = R.drawable.pho;
            luckyItem4.color = 0xFFFFF3E0;
            allFoods.add(luckyItem4);

            LuckyItem luckyItem5 = new LuckyItem();
            luckyItem5.text = getResources().getString(R.string.hamburger);
            luckyItem5.icon = R.drawable.hamburger;
            luckyItem5.color = 0xFFFFE0B2;
            allFoods.add(luckyItem5);

            LuckyItem luckyItem6 = new LuckyItem();
            luckyItem6.text = getResources().getString(R.string.pizza);
            luckyItem6.icon = R.drawable.pizza;
            luckyItem6.color = 0xFFFDE924;
            allFoods.add(luckyItem6);

            //Italian
            LuckyItem luckyItem7 = new LuckyItem();
            luckyItem7.text = getResources().getString(R.string.italian);
            luckyItem7.icon = R.drawable.pasta;
            luckyItem7.color = 0xFFFF9D39;
            allFoods.add(luckyItem7);

            LuckyItem luckyItem8 = new LuckyItem();
            luckyItem8.text = getResources().getString(R.string.mediterranean);
            luckyItem8.icon = R.drawable.arabic;
            luckyItem8.color = 0xFFFF2E68;
            allFoods.add(luckyItem8);

            LuckyItem luckyItem9 = new LuckyItem();
            luckyItem9.text = getResources().getString(R.string.indian);
            luckyItem9.icon = R.drawable.indian;
            luckyItem9.color = 0xFFFFCC80;
            allFoods.add(luckyItem9);

            LuckyItem luckyItem11 = new LuckyItem();
            luckyItem11.text = getResources().getString(R.string.korean);
            luckyItem11.icon = R.drawable.chinese;
            luckyItem11.color = 0xFFFFF3E0;
            allFoods.add(luckyItem11);

            LuckyItem luckyItem12 = new LuckyItem();
            luckyItem12.text = getResources().getString(R.string.german);
            luckyItem12.icon = R.drawable.german;
            luckyItem12.color = 0xFFFFF3E0;
            allFoods.add(luckyItem12);

            LuckyItem luckyItem13 = new LuckyItem();
            luckyItem13.text = getResources().getString(R.string.steakhouse);
            luckyItem13.icon = R.drawable.steakhouse;
            luckyItem13.color = 0xFFEB36FC;
            allFoods.add(luckyItem13);

            LuckyItem luckyItem14 = new LuckyItem();
            luckyItem14.text = getResources().getString(R.string.vietnamese);
            luckyItem14.icon = R.drawable.pho;
            luckyItem14.color = 0xFFFFF3E0;
            allFoods.add(luckyItem14);

            LuckyItem luckyItem15 = new LuckyItem();
            luckyItem15.text = getResources().getString(R.string.thai);
            luckyItem15.icon = R.drawable.thai;
            luckyItem15.color = 0xFFFF5653;
            allFoods.add(luckyItem15);
            //American
            LuckyItem luckyItem16 = new LuckyItem();
            luckyItem16.text = getResources().getString(R.string.american_fare);
            luckyItem16.icon = R.drawable.american;
            luckyItem16.color = 0xFF6519DD;
            allFoods.add(luckyItem16);

            LuckyItem luckyItem17 = new LuckyItem();
            luckyItem17.text = getResources().getString(R.string.sandwiches_subs);
            luckyItem17.icon = R.drawable.sandwish;
            luckyItem17.color = 0xFFFFF3E0;
            allFoods.add(luckyItem17);

            LuckyItem luckyItem18 = new LuckyItem();
            luckyItem18.text = getResources().getString(R.string.breakfast_and_brunch);
            luckyItem18.icon = R.drawable.breakf;
            luckyItem18.color = 0xFFFFF3E0;
            allFoods.add(luckyItem18);

            LuckyItem luckyItem19 = new LuckyItem();
            luckyItem19.text = getResources().getString(R.string.bar_and_grills);
            luckyItem19.icon = R.drawable.grill;
            luckyItem19.color = 0xFFFFF3E0;
            allFoods.add(luckyItem19);

            LuckyItem luckyItem20 = new LuckyItem();
            luckyItem20.text = getResources().getString(R.string.casual_dining);
            luckyItem20.icon = R.drawable.casual;
            luckyItem20.color = 0xFFFFF3E0;
            allFoods.add(luckyItem20);

            // The variable numbers do not follow list order. Row order is the order of the add
            // calls, so this entry comes last.
            LuckyItem luckyItem10 = new LuckyItem();
            luckyItem10.text = getResources().getString(R.string.fast_food);
            luckyItem10.icon = R.drawable.fastfood;
            luckyItem10.color = 0xFFFFFFFF;
            allFoods.add(luckyItem10);

            // Persisting the defaults means the `else` branch handles every launch after the
            // first.
            FastSave.getInstance().saveObjectsList("all", allFoods);
        }else {
            // MyArrayList is passed as the concrete type for getObject to rebuild the stored list.
            allFoods=FastSave.getInstance().getObject("all",MyArrayList.class);
        }
        // "foodsa" is the selection written by the choose button below, so the ticks restored here
        // reflect the last saved choice.
        MyArrayList foods= FastSave.getInstance().getObject("foodsa",MyArrayList.class);
        ArrayList<FoodChoose> rows= new ArrayList<>();
        // The count is rebuilt from zero on every create so that it matches the ticks set in this
        // loop.
        checked=0;
        for( LuckyItem li : allFoods) {
            FoodChoose fc=new FoodChoose(li);
            // An item counts as chosen when the saved selection reports it as contained, using the
            // list's contains check against the item read from "all".
            if(foods.contains(li)) {
                fc.setChecked(true);
                checked++;
            }else
                fc.setChecked(false);
            rows.add(fc);
        }
        count.setText("Chosen foods : "+checked);
        // The adapter holds one FoodChoose per stored item, in the same order as `allFoods`. Later
        // code reads ticks back through adapter.getItem by position.
        final CustomArrayAdapter adapter=new CustomArrayAdapter(this,rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows whose id is not -99 are toggled here: the tick flips, the count moves by
                // one, and the list is told to redraw.
                if(l!=-99) {
                    if (adapter.getItem(i).isChecked()) {
                        adapter.getItem(i).setChecked(false);
                        checked--;
                    }else {
                        adapter.getItem(i).setChecked(true);
                        checked++;
                    }
                    // Without this call the row would keep showing its old tick even though the
                    // FoodChoose has changed.
                    adapter.notifyDataSetChanged();
                    count.setText("Chosen foods : "+checked);
                }else {
                    // For id -99 the row's tick is not changed here and only the count is moved to
                    // match it. A ticked row adds one and an unticked row takes one away.
                    if (adapter.getItem(i).isChecked()) {
                        checked++;
                    }else {
                        checked--;
                    }
                    count.setText("Chosen foods : "+checked);
                }
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `data` and `items` are filled in step, so index k in both refers to the same
                // chosen item.
                MyArrayList data = new MyArrayList();
                ArrayList<String> items=new ArrayList<>();
                // The colour array is indexed by `j`, which counts chosen items only, so unticked
                // rows do not use up a colour.
                TypedArray ta = getResources().obtainTypedArray(R.array.colors);
                int j=0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    FoodChoose fc=adapter.getItem(i);
                    if(fc.isChecked()){
                        // `j%10` cycles through the first ten entries of the colour array. For
                        // example, the twelfth ticked item has j=11 and takes colour 1. The
                        // default 0 is used if an entry is not a colour. This changes the colour
                        // on the row's own item object as well.
                        fc.getItem().color=ta.getColor(j%10,0);
                        j++;
                        data.add(fc.getItem());
                        items.add(fc.getItem().text);
                    }
                }
                // The whole item objects are saved under "foodsa", which onCreate reads back for
                // the ticks. The label strings alone go under "foodsab".
                FastSave.getInstance().saveObject("foodsa", data);
                FastSave.getInstance().saveObjectsList("foodsab",items);
                Intent it= new Intent(ChooserActivity.this,MainActivity.class);
                startActivity(it);
            }
        });
    }
}
