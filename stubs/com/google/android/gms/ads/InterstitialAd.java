// Stand-in for the ad service's full-screen ad: no ad server exists here, so no ad ever loads,
// isLoaded() answers false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad has loaded. */
    public boolean isLoaded() {
        // Always false in this stub; the real one turns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
