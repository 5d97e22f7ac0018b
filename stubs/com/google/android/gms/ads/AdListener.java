// Stand-in for the ad SDK's AdListener: no ad network is reached here, so no callback is ever made.
package com.google.android.gms.ads;

/**
 * Only three callbacks, while the SDK's class also has onAdFailedToLoad and others.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
