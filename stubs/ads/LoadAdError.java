package ads;

/** Stand-in for the ads SDK's load error, given when an ad can't be loaded. */
public final class LoadAdError extends AdFailure {
  public LoadAdError(int code, String message) {
    super(code, message);
  }
}
