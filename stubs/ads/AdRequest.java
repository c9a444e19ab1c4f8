package ads;

/** Stand-in for the ads SDK's ad request (the SDK is not served): it carries no targeting. */
public final class AdRequest {
  public AdRequest(Builder builder) {
  }

  /**
   * Empty here, unlike the ads SDK's builder, which has build().
   */
  public static final class Builder {
  }
}
