/*
 * Tests the main wheel under Robolectric. It checks the ad unit chosen on each launch, the default
 * foods saved through FastSave and the location permission request. It also checks the spin dialog
 * with its cancel and confirm buttons, and the activity's response to granted and denied location
 * results. play is shared with FastFoodActivityTest.
 */
package com.dalranix.luckywheel;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rubikstudio.library.model.LuckyItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void sounds() {
        // Gives every media source empty info, so the shadow player can take the activity's sounds
        // in every test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    static SweetAlertDialog play(android.app.Activity activity) {
        activity.findViewById(R.id.play).performClick();
        // Five seconds of looper time outlast the wheel stub's 4000 ms spin, so the spin has ended
        // and its dialog is the latest one when this returns.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsWithTheDefaultFoodsAndTheNextAdUnit() {
        MainActivity activity = null;
        // Four launches in a row must show ad1, ad2, ad3 and then ad1 again, so the choice carries
        // over from one activity instance to the next and wraps after the third.
        for (String unit : new String[]{MainActivity.ad1, MainActivity.ad2, MainActivity.ad3, MainActivity.ad1}) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(unit, ((AdView) activity.findViewById(R.id.adView)).getAdUnitId());
        }
        // The AdView stub measures to its 320 by 50 dp banner size; a positive wheel height shows
        // the layout still leaves the wheel room beside it.
        assertTrue(activity.findViewById(R.id.luckyWheel).getHeight() > 0);  // the ad banner leaves it room
        assertEquals(10, activity.data.size());
        assertEquals("Chinese", activity.data.get(0).text);
        assertEquals("Fast Food", activity.data.get(9).text);
        // After the first launch, the key "foodsa" holds the ten default foods as read back
        // through FastSave.
        assertEquals(10, FastSave.getInstance().getObject("foodsa", MyArrayList.class).size());
        assertEquals(LOCATION[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void spinShowsTheFoodItStopsOnAndCancelClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SweetAlertDialog dialog = play(activity);
        // This new item holds only the title's text and shares no object with the wheel, so the
        // check passes only if data matches by text, as MyArrayList does.
        LuckyItem food = new LuckyItem();
        food.text = dialog.getTitleText();
        assertTrue(activity.data.contains(food));
        assertEquals("Is your choice", dialog.getContentText());
        dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        // Idling the looper lets the dismissal run before isShowing is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void findNearbyOpensTheFastFoodWheelForTheLastSliceAndMapsForTheOthers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean fastFood = false, bare = false, other = false;
        // Spins land at random, so the test spins up to 500 times until all three paths have been
        // seen. Fast Food opens FastFoodActivity, American Fare goes to maps under its bare name,
        // and any other food goes to maps with " food" added, so "Thai" becomes "Thai food".
        for (int i = 0; i < 500 && !(fastFood && bare && other); i++) {
            SweetAlertDialog dialog = play(activity);
            String food = dialog.getTitleText();
            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
            Intent it = shadowOf(activity).getNextStartedActivity();
            if (food.equals("Fast Food")) {
                assertEquals(FastFoodActivity.class.getName(), it.getComponent().getClassName());
                fastFood = true;
                // A Fast Food spin starts no maps intent, so the maps checks below are skipped for
                // it.
                continue;
            }
            assertEquals(MapsActivity.class.getName(), it.getComponent().getClassName());
            if (food.equals("American Fare")) {
                assertEquals(food, it.getStringExtra("place"));
                bare = true;
            } else {
                assertEquals(food + " food", it.getStringExtra("place"));
                other = true;
            }
        }
        // This fails only if 500 spins never reached one of the three paths.
        assertTrue(fastFood && bare && other);
    }

    @Test
    public void locationGrantedWithGpsOffAsksToEnableItAndDeniedToasts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch's permission request left a started intent; clearing it makes the next
        // started activity the settings screen.
        shadowOf(activity).clearNextStartedActivities();  // the permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With permission granted but GPS off, the activity must ask the user to turn GPS on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's positive button opens the system's location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A denied result on the same request code shows a toast instead of the dialog.
        activity.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
    }
}
