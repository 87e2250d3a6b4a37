// Stand-in for the ad service's banner view: no ad server exists here, so no ad ever loads and
// its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * In this stub the listener is kept but never called and loadAd does nothing; the real view
     * loads an ad and reports it.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad: with no ad server there is none to load. */
    public void loadAd(AdRequest request) {
    }
}
