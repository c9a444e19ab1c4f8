package consent;

/** Stand-in for the consent SDK's listener: told when the consent step ends, with its error or null. */
public interface ErrorListener {
  void onComplete(ErrorInfo error);
}
