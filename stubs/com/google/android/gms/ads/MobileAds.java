// Stand-in for Google's ad service, which no registry serves: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing in this stub, unlike the ads library, which starts its SDK here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
