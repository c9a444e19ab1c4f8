package ads;

/** Stand-in for the ads SDK's full-screen content callback, told when a shown ad is dismissed. */
public abstract class FullScreenContentCallback {
  /**
   * The only callback here; the SDK's class has several, each with an empty default body.
   */
  public abstract void onAdDismissedFullScreenContent();
}
