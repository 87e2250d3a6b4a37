// Stand-in for the ad service's listener: no ad server exists here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when an interstitial is closed. */
    public void onAdClosed() {
    }

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
