package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.FullScreenContentCallback;
import ads.LoadAdError;

/**
 * Stand-in for the ads SDK's interstitial ad (the SDK is not served; no real ad is fetched). A
 * load answers on the main looper: loaded for a non-empty ad unit id, failed for an empty one. A
 * shown ad is dismissed on the main looper.
 */
public final class InterstitialAd {
  private FullScreenContentCallback callback;

  /**
   * The context and request are ignored here, unlike the SDK.
   */
  public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(1, "No ad unit id was given."));
      } else {
        callback.onAdLoaded(new InterstitialAd());
      }
    });
  }

  /**
   * Nothing is displayed and the activity is unused, unlike the SDK.
   */
  public void show(Activity activity) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback != null) {
        callback.onAdDismissedFullScreenContent();
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }
}
