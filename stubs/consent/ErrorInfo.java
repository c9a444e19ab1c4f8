package consent;

/** Stand-in for the consent SDK's form error: a code and a message. */
public final class ErrorInfo {
  public final int code;
  public final String message;

  public ErrorInfo(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
