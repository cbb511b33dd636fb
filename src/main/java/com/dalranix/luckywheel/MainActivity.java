/*
 * Shows a spinning wheel of food categories; a spin picks a category and offers a nearby search
 * for it. On each launch it rotates through three banner ad units, kept in a counter in
 * SharedPreferences, and asks for fine location permission. The wheel items are built once with
 * defaults and saved through FastSave under "foodsa", and later launches load that saved list.
 * When the wheel stops, the listener maps the reported index back into the list and opens either
 * FastFoodActivity or MapsActivity with the chosen text as the search phrase.
 */
package com.dalranix.luckywheel;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the wheel items in wheel order; it is replaced by the saved list when one exists, and
     * both the random target and the selection mapping use its size.
     */
    MyArrayList data = new MyArrayList();

    /**
     * These three units are used in turn, one per launch, chosen by the "ads" counter in onCreate.
     */
    public static String ad1 = "ca-app-pub-0000000000000000/0000000001";
    public static String ad2 = "ca-app-pub-0000000000000000/0000000002";
    public static String ad3 = "ca-app-pub-0000000000000000/0000000003";

    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // FastSave must be initialised here, before the getInstance calls below that read or write
        // the wheel items.
        FastSave.init(getApplicationContext());

        SharedPreferences sp = getSharedPreferences("ads", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // The value read here picks this launch's unit, and the next value is stored for the
        // following launch. For example, a stored 2 selects ad3 and writes (2+1)%3 = 0, so the
        // next launch uses ad1.
        int ad_count = sp.getInt("ads", 0);
        ed.putInt("ads",(ad_count+1)%3);
        ed.commit();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000001");
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.activity_main);
        AdView mAdView = new AdView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdView.setLayoutParams(params);
        mAdView.setId(R.id.adView); // this is an arbitrary id, allows for relative positioning
        mAdView.setAdSize(AdSize.BANNER);
        // Stored values stay within 0..2 because of the modulo; any other value falls back to ad1.
        switch (ad_count){
            case 0:
                mAdView.setAdUnitId(ad1);
                Log.d("aaaa", "ad1111");
                break;
            case 1:
                mAdView.setAdUnitId(ad2);
                Log.d("aaaa", "ad2222");
                break;
            case 2:
                mAdView.setAdUnitId(ad3);
                Log.d("aaaa", "ad3333");
                break;
            default:
                mAdView.setAdUnitId(ad1);
                Log.d("aaaa", "ad1111");
                break;
        }
        // Any view already in the layout with the adView id is removed first, so only the banner
        // built here carries that id.
        adLayout.removeView(findViewById(R.id.adView));
        adLayout.addView(mAdView);
        // Create an ad request.
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("EF4DF9051EAE444FD09897A83EB687E9");
        AdRequest adRequest = new AdRequest.Builder().build();
        //Start loading the ad in the background.

        mAdView.loadAd(adRequest);

        // The returned flag is not used here; a result arrives later through
        // onRequestPermissionsResult.
        checkLocationPermission();

        final LuckyWheelView luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        // Colour indices 0 to 9 below give the ten default items their colours; getColor returns 0
        // for an index the array lacks.
        TypedArray ta = getResources().obtainTypedArray(R.array.colors);

        // The defaults are built and saved only when no list exists under "foodsa"; after that the
        // saved list is used, so changes to these defaults do not reach a device that already has
        // one.
        if (!FastSave.getInstance().isKeyExists("foodsa")) {
            LuckyItem luckyItem1 = new LuckyItem();
            luckyItem1.text = "Chinese";
            luckyItem1.icon = R.drawable.chinese;
            luckyItem1.color = ta.getColor(0, 0);
            data.add(luckyItem1);

            LuckyItem luckyItem2 = new LuckyItem();
            luckyItem2.text = "Seafood";
            luckyItem2.icon = R.drawable.seafood;
            luckyItem2.color = ta.getColor(1, 0);
            data.add(luckyItem2);

            LuckyItem luckyItem3 = new LuckyItem();
            luckyItem3.text = "Mexican";
            luckyItem3.icon = R.drawable.mexican;
            luckyItem3.color = ta.getColor(2, 0);
            data.add(luckyItem3);

            LuckyItem luckyItem6 = new LuckyItem();
            luckyItem6.text = "Pizza";
            luckyItem6.icon = R.drawable.pizza;
            luckyItem6.color = ta.getColor(3, 0);
            data.add(luckyItem6);

            LuckyItem luckyItem7 = new LuckyItem();
            luckyItem7.text = "Italian";
            luckyItem7.icon = R.drawable.pasta;
            luckyItem7.color = ta.getColor(4, 0);
            data.add(luckyItem7);

            LuckyItem luckyItem8 = new LuckyItem();
            luckyItem8.text = "Mediterranean";
            luckyItem8.icon = R.drawable.arabic;
            luckyItem8.color = ta.getColor(5, 0);
            data.add(luckyItem8);

            LuckyItem luckyItem13 = new LuckyItem();
            luckyItem13.text = "Steakhouse";
            luckyItem13.icon = R.drawable.steakhouse;
            luckyItem13.color = ta.getColor(6, 0);
            data.add(luckyItem13);

            LuckyItem luckyItem15 = new LuckyItem();
            luckyItem15.text = "Thai";
            luckyItem15.icon = R.drawable.thai;
            luckyItem15.color = ta.getColor(7, 0);
            data.add(luckyItem15);

            LuckyItem luckyItem16 = new LuckyItem();
            luckyItem16.text = "American Fare";
            luckyItem16.icon = R.drawable.american;
            luckyItem16.color = ta.getColor(8, 0);
            data.add(luckyItem16);

            LuckyItem luckyItem10 = new LuckyItem();
            luckyItem10.text = "Fast Food";
            luckyItem10.icon = R.drawable.fastfood;
            luckyItem10.color = ta.getColor(9, 0);
            data.add(luckyItem10);

            FastSave.getInstance().saveObject("foodsa", data);
        } else {
            data = FastSave.getInstance().getObject("foodsa", MyArrayList.class);
        }

        luckyWheelView.setData(data);
        // The start value is in 15..24, taken from getRandomRound.
        luckyWheelView.setRound(getRandomRound());

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is chosen before the spin starts, so the wheel is driven to that item
                // rather than stopping at random.
                int index = getRandomIndex();
                MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.spin);
                mp.start();
                luckyWheelView.setRound(4);
                luckyWheelView.startLuckyWheelWithTargetIndex(index);
            }
        });

        findViewById(R.id.chooser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity finishes itself, so returning needs a new MainActivity, which
                // reloads the list from FastSave.
                Intent it = new Intent(MainActivity.this, ChooserActivity.class);
                startActivity(it);
                finish();
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(final int index) {

                final MediaPlayer mp2 = MediaPlayer.create(MainActivity.this, R.raw.done);
                mp2.start();
                SweetAlertDialog alert = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE);

                // The reported index is shifted down by one, and 0 wraps to the last item. For
                // example, with ten items, index 1 maps to item 0 and index 0 maps to item 9.
                int ind;
                if (index-1 == -1)
                    ind = data.size()-1;
                else
                    ind = index-1;
                final String str = data.get(ind).text;

                alert.setCustomImage(data.get(ind).icon)
                        .setTitleText(str)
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
                                Intent it;
                                // These checks use the raw index, not the shifted one. With ten
                                // items, index 10 (item 9) opens FastFoodActivity. Index 9 (item
                                // 8) searches for the bare text. Any other index appends " food"
                                // to the text.
                                if (index == data.size())
                                    it = new Intent(MainActivity.this, FastFoodActivity.class);
                                else if (index == data.size() - 1) {
                                    it = new Intent(MainActivity.this, MapsActivity.class);
                                    it.putExtra("place", str);
                                }else {
                                    it = new Intent(MainActivity.this, MapsActivity.class);
                                    it.putExtra("place", str + " food");
                                }
                                startActivity(it);
                            }
                        });
                // The dialog closes only through its two buttons, and any exception from show is
                // printed instead of being passed on.
                alert.setCancelable(false);
                try{
                    alert.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * The result is in 0..size-1; an empty list makes nextInt throw IllegalArgumentException.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size());
    }

    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }

    /**
     * This request code ties the permission request to the matching case in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Returns true when fine location is already granted; otherwise it starts a request and
     * returns false, and the answer arrives through onRequestPermissionsResult.
     */
    public boolean checkLocationPermission(){
        boolean rtn = true;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            rtn = false;
        }
        return rtn;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request codes other than MY_PERMISSIONS_REQUEST_LOCATION are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, check whether GPS is enabled
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The GPS check runs only after the user grants permission, not when
                        // permission was already held at launch.
                        statusCheck();
                    }

                } else {

                    // permission denied
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    /**
     * If the GPS provider is off, the user is offered the location settings screen; otherwise
     * nothing happens.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Opens the system location settings; this activity keeps no result from
                        // that screen.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
