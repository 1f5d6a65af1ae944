/*
 * Wraps a single interstitial ad. loadAd creates a new ad object and requests an ad, and closing a
 * shown ad calls loadAd again so a fresh one is requested. showAd shows the ad only if loading has
 * finished.
 */
package com.prironex.flowerphotoframes;

import android.content.Context;

import com.androidappstudio.flowerphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstital Ad Manager to Load and Show ad as per requirement.
 */
public class InterstitialAdManager {

	private Context context;
	private InterstitialAd interstitialAd;
	
	public InterstitialAdManager(Context context) {
		this.context = context;
	}
	
	/**
	 * loadAd must run before isLoaded or showAd, because both read interstitialAd, which is null
	 * until then.
	 */
	public void loadAd(){
		interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_add_id));
        
        AdRequest ar = new AdRequest.Builder().build();
		  interstitialAd.loadAd(ar);
        
        interstitialAd.setAdListener(new AdListener() {
            
			@Override
            public void onAdClosed() {
                // Each close starts a fresh load, so the object replaced here is no longer used.
                loadAd();
            }
        });
	}

	public boolean isLoaded() {
		return interstitialAd.isLoaded();
	}

	public void showAd() {
		if(interstitialAd.isLoaded())
			interstitialAd.show();
	}
}
