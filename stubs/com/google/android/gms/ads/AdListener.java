// Stands in for AdMob's (play-services-ads 19.x) AdListener: the ad events the stand-in loaders report.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked callback.
 */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
}
