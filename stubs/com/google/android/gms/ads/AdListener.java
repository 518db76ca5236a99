// Stand-in for the ad service's AdListener (com.google.android.gms.ads), which is not rebuilt here.
// onAdLoaded(): an ad has loaded; onAdClosed(): the interstitial was closed.
// The stand-in never calls them: no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
