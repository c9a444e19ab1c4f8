package interstitial;

import ads.AdFailure;

/** Stand-in for the ads SDK's load callback of an interstitial ad. */
public abstract class InterstitialLoadListener {
  public abstract void onFailedToLoad(AdFailure adError);

  public abstract void onLoaded(Object ad);
}
