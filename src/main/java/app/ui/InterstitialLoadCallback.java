/*
 * Ad load callback that keeps the outcome on FullImageActivity.interstitialAd. A loaded ad is
 * stored there, and a failed load sets the field to null, so the activity finds either a ready ad
 * or null.
 */
package app.ui;

import com.mitedor.wallpapers.FullImageActivity;

import ads.LoadAdError;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final FullImageActivity activity;

    public InterstitialLoadCallback(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // Assumes the loaded object is always an InterstitialAd.
        activity.interstitialAd = (InterstitialAd) obj;
    }
}
