/*
 * Static helpers that load a banner ad, keep one interstitial ad preloaded, and limit how often
 * the interstitial is shown. The banner view passed to showBannerAd is kept in a static field so
 * the host can forward its lifecycle through onPause, onResume and onDestroy. initInterstitialAd
 * must run before showInterstitial, which otherwise does nothing.
 */
package com.mm.marathisongs.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mm.marathisongs.R;

public class AdHelper {
    private static final String TAG = AdHelper.class.getSimpleName();
    private static AdView adView;
    private static InterstitialAd mInterstitialAd;
    /**
     * Minimum gap of 26 seconds between interstitial openings, checked against the timestamp
     * stored through PreferencesUtil.
     */
    private static long TIME_INTERVAL = 26 * 1000;

    public static void showBannerAd(AdView adView) {
        if (adView == null) {
            return;
        }
        AdHelper.adView = adView;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
                // The banner is made visible only once an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(requestAd());
    }

    public static void initInterstitialAd(final Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(requestAd());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
                // Requests the next ad right away so one is ready for the following
                // showInterstitial call.
                mInterstitialAd.loadAd(requestAd());
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
                // Records when the ad opened; showInterstitial measures its interval from this
                // value.
                PreferencesUtil.setCurrentTimeStamp(context, System.currentTimeMillis());
            }
        });
    }

    private static AdRequest requestAd() {
        return new AdRequest.Builder()
                .build();
    }

    public static void showInterstitial(Context context) {
        // Example: if the last ad opened at 100000 ms, a call at 120000 ms (20 s later) is
        // skipped, while a call at 130000 ms (30 s later) shows the ad if one is loaded.
        if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(context) > TIME_INTERVAL) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public static void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public static void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // Cleared so that later onPause or onResume calls skip the destroyed view.
            adView = null;
        }
    }

}
