// Stand-in for Google's ad service, which no registry serves: it serves no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
