/*
 * Sends the "place" extra to whichever app takes a maps link, then closes straight away. When
 * "footmode" is set, it builds a walking-navigation link to the place. Otherwise it builds a geo
 * search centred on the last GPS fix, or on 0,0 when location permission is missing or no fix is
 * cached. If no app can open the link, a toast says so instead.
 */
package com.dalranix.luckywheel;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

// Find Nearby: hands the search for the "place" extra to the device's maps app,
// or walking directions to it when "footmode" is set.
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uri.encode percent-escapes the text, so "Thai food" goes into the link as Thai%20food.
        String place = Uri.encode(getIntent().getStringExtra("place"));
        Uri uri;
        if (getIntent().getBooleanExtra("footmode", false)) {
            uri = Uri.parse("google.navigation:q=" + place + "&mode=w");
        } else {
            Location location = null;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // getLastKnownLocation gives null when no GPS fix is cached, which the next line
                // turns into 0,0 just as a missing permission does.
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The doubles are joined as text: latitude 40.5 and longitude -73.25 give
            // geo:40.5,-73.25?q=... .
            String around = location == null ? "0,0" : location.getLatitude() + "," + location.getLongitude();
            uri = Uri.parse("geo:" + around + "?q=" + place);
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "no maps app", Toast.LENGTH_LONG).show();
        }
        // finish runs whether or not an app took the link, so the activity only forwards the
        // request.
        finish();
    }
}
