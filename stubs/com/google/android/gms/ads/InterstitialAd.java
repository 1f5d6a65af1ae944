// Stand-in for the Google Mobile Ads interstitial API: the ad service is not rebuilt here; no ad ever loads.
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

    /**
     * Never calls the listener; the real class fetches an ad and reports back.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The stand-in never has an ad loaded.
    public boolean isLoaded() {
        return false;
    }

    // Does nothing: no ad is ever loaded.
    public void show() {
    }
}
