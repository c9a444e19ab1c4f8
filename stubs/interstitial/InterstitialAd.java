package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdFailure;
import ads.AdRequest;
import androidx.activity.result.c_2;

/**
 * Stand-in for the ads SDK's interstitial ad (the SDK is not served; no real ad is fetched). A
 * load answers on the main looper: loaded for a non-empty ad unit id, failed for an empty one.
 */
public abstract class InterstitialAd {
  public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        listener.onFailedToLoad(new AdFailure(1, "No ad unit id was given."));
      } else {
        listener.onLoaded(new InterstitialHandle());
      }
    });
  }

  public abstract void show(Activity activity);

  public abstract void setFullScreenContentCallback(c_2 callback);
}
