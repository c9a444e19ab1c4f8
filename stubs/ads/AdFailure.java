package ads;

/** Stand-in for the ads SDK's error: a code and a message that says why. */
public class AdFailure {
  public final int code;
  public final String message;

  public AdFailure(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return code + ": " + message;
  }
}
