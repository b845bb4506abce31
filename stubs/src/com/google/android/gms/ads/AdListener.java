// Stand-in for Google Mobile Ads, which no registry serves here: an ad network that never fills.
// Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
