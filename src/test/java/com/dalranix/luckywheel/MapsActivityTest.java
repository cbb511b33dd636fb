/*
 * Starts MapsActivity with a place and a footmode flag, checks that it finished at once, and reads
 * the ACTION_VIEW link it started. It covers a cached GPS fix, no permission or no fix, and no app
 * able to open the link.
 */
package com.dalranix.luckywheel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    private static MapsActivity start(String place, boolean footmode) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class).putExtra("place", place);
        // footmode is added only when true, so the false case relies on the activity's default of
        // false.
        if (footmode)
            it.putExtra("footmode", true);
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, it).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static String find(String place, boolean footmode) {
        Intent maps = shadowOf(start(place, footmode)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        return maps.getDataString();
    }

    private static LocationManager locationManager() {
        // Granting the permission is what lets MapsActivity read the last GPS fix at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void mapsSearchesAroundTheLastKnownLocationOrWalksThereOnFoot() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.5);
        fix.setLongitude(-73.25);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The fix's doubles are joined as text and the space is escaped, giving
        // geo:40.5,-73.25?q=Thai%20food.
        assertEquals("geo:40.5,-73.25?q=Thai%20food", find("Thai food", false));
        // Foot mode ignores the fix and asks for walking navigation with mode=w.
        assertEquals("google.navigation:q=Taco%20Bell&mode=w", find("Taco Bell", true));
    }

    @Test
    public void mapsSearchesAtGeoZeroWithoutPermissionOrWithoutAFix() {
        // No permission is granted yet, so the search falls back to 0,0.
        assertEquals("geo:0,0?q=Thai%20food", find("Thai food", false));
        locationManager();
        // Now the permission is granted but no fix is set, so getLastKnownLocation gives null and
        // the search falls back to 0,0 again.
        assertEquals("geo:0,0?q=Thai%20food", find("Thai food", false));
    }

    @Test
    public void mapsReportsWhenNoAppCanOpenTheLink() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves the intent; MapsActivity catches it, shows its toast and still finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start("Taco Bell", true);
        assertEquals("no maps app", ShadowToast.getTextOfLatestToast());
    }
}
