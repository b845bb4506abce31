/*
 * Keeps one process-wide interstitial ad from the Facebook Audience Network SDK. The ad is loaded
 * on init and loaded again after each dismissal. init must run before showInterstitialAd; until
 * then the static ad is null, so a show request just calls the close callback at once. A caller
 * gets onAdClosed either right away when no ad is loaded, or later from the dismiss listener. The
 * placement id comes from the "mysession" preferences, and each dismissal stores the current time
 * through PreferencesUtil.setCurrentTimeStamp.
 */
package com.mm.marathisongs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FBInterstitialUtils {

    private  static FBInterstitialUtils sharedInstance;
    private static InterstitialAd interstitialAd;
    /**
     * Limits error-driven reloads to one retry. It is cleared only when an ad is actually shown,
     * which allows a new retry after that.
     */
    private boolean isReloaded = false;
    /**
     * Set only when an ad is really shown, and read by the dismiss listener.
     */
    private AdCloseListener adCloseListener;
    InterstitialAdListener interstitialAdListener;
    public static long TIME_INTERVAL = 40000;
    SharedPreferences preferences ;
    public interface AdCloseListener{
        void onAdClosed();
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static FBInterstitialUtils getSharedInstance(){
        if (sharedInstance == null)
            sharedInstance = new FBInterstitialUtils();
        return sharedInstance;
    }

    private boolean canShowInterstitialAd(){
        return(interstitialAd != null && interstitialAd.isAdLoaded());
    }

    private void loadInterstitialAd() {
        // Does nothing before init or while an ad is already loaded, so a ready ad is not
        // requested again.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {

        if (canShowInterstitialAd()){
            // Allows one more error retry for the load that follows this display.
            isReloaded = false;
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
        } else {
            // No ad is ready, so start a load for next time and let the caller go on right away.
            loadInterstitialAd();
            adCloseListener.onAdClosed();
        }
    }

    public void init(final Context context) {
        preferences= context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        // Replaces any earlier ad, so calling init again rebuilds it with a fresh listener.
        interstitialAd = new InterstitialAd(context, preferences.getString("facebookinterstitial", ""));

        // Create listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Records the dismissal time in milliseconds in the shared app preferences, where
                // getCurrentTimeStamp can read it back.
                PreferencesUtil.setCurrentTimeStamp(context,System.currentTimeMillis());
                if (adCloseListener!=null){
                    adCloseListener.onAdClosed();
                }

                // Preloads the next ad so a later show request can succeed.
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Retries the load once; further errors are ignored until a shown ad clears the
                // flag.
                if (!isReloaded){
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The first load starts only after the listener is attached, so its callbacks reach the
        // handlers above.
        loadInterstitialAd();
    }

}
