package checks;

/** Replacement for Firebase's argument check (Firebase Storage is not served). */
public final class Preconditions {
  public static void checkArgument(String message, boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }
}
