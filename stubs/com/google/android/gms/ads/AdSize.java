// Stand-in for Google's ad service, which no registry serves: it serves no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;  // in dp

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
