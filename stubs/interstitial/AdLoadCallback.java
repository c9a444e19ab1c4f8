package interstitial;

import ads.LoadAdError;

/** Stand-in for the ads SDK's load callback of an interstitial or rewarded ad. */
public abstract class AdLoadCallback {
  public abstract void onAdFailedToLoad(LoadAdError loadAdError);

  /**
   * Untyped here; the SDK's AdLoadCallback is generic in the ad type.
   */
  public abstract void onAdLoaded(Object ad);
}
