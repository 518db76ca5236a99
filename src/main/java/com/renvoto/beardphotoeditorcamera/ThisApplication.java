package com.renvoto.beardphotoeditorcamera;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Owns the app's one interstitial ad, shown on Done and on Back from the editor
public class ThisApplication extends Application {
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void initForActivity() {
        loadInterstitial();
    }

    public void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
