/*
 * Spins the fast-food wheel and checks that the dialog names one of its 13 chains. With footmode
 * ticked, it then confirms and checks that the intent sent to MapsActivity carries that chain as
 * "place" and footmode as true.
 */
package com.dalranix.luckywheel;

import android.content.Intent;
import android.widget.CheckBox;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import rubikstudio.library.model.LuckyItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastFoodActivityTest {

    @Test
    public void fastFoodWheelNamesAChainAndFindsItNearbyOnFoot() {
        // Gives every media source empty info, so the shadow player can take the activity's
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        FastFoodActivity activity = Robolectric.buildActivity(FastFoodActivity.class).setup().get();
        assertEquals(13, activity.data.size());
        SweetAlertDialog dialog = MainActivityTest.play(activity);
        // MyArrayList matches by text alone, so a new item holding just the dialog's title is
        // found among the wheel's items.
        MyArrayList chains = new MyArrayList();
        chains.addAll(activity.data);
        LuckyItem chain = new LuckyItem();
        chain.text = dialog.getTitleText();
        assertTrue(chains.contains(chain));

        ((CheckBox) activity.findViewById(R.id.footmode)).setChecked(true);
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent it = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(chain.text, it.getStringExtra("place"));
        assertTrue(it.getBooleanExtra("footmode", false));
    }
}
