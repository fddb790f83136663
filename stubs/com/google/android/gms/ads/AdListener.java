// Stand-in for the Google Mobile Ads listener: its callback is never called, as no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
