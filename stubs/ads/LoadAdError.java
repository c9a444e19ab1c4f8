package ads;

/** Stand-in for the ads SDK's load error: a code and a message that say why an ad can't be loaded. */
public final class LoadAdError {
  /**
   * Public fields here; the SDK exposes getCode() and getMessage() instead.
   */
  public final int code;
  public final String message;

  public LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return code + ": " + message;
  }
}
