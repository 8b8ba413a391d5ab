package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener: the callbacks an InterstitialAd makes, each doing nothing.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
