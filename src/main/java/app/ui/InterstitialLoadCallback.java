package app.ui;

import com.mitedor.wallpapers.FullImageActivity;

import ads.AdFailure;
import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadListener;

public final class InterstitialLoadCallback extends InterstitialLoadListener {
    public final FullImageActivity activity;

    public InterstitialLoadCallback(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(AdFailure adError) {
        // Cleared on failure so the activity never keeps an earlier handle as if it were loaded.
        activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        // Assumes the loaded object is always an InterstitialHandle.
        InterstitialHandle interstitialAd = (InterstitialHandle) obj;
        activity.interstitialAd = interstitialAd;
    }
}
