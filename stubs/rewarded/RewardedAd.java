package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.LoadAdError;
import ads.OnUserEarnedRewardListener;
import interstitial.AdLoadCallback;

/**
 * Stand-in for the ads SDK's rewarded ad (the SDK is not served; no real ad is fetched). A load
 * answers on the main looper: loaded for a non-empty ad unit id, failed for an empty one. A shown
 * ad grants its reward on the main looper.
 */
public final class RewardedAd {
  public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(1, "No ad unit id was given."));
      } else {
        callback.onAdLoaded(new RewardedAd());
      }
    });
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    // The reward is fixed and the activity unused; the SDK grants the reward that the ad unit
    // sets, once the ad has been watched.
    new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem("reward", 1)));
  }
}
