package firebase;

import android.content.Context;

/**
 * Replacement for Firebase's default app (Firebase is not served): initializeApp reads the
 * storage bucket from the string resource "google_storage_bucket", as Firebase does.
 */
public final class FirebaseApp {
  private static FirebaseApp defaultApp;
  public final FirebaseOptions options;

  private FirebaseApp(FirebaseOptions options) {
    this.options = options;
  }

  public static synchronized FirebaseApp initializeApp(Context context) {
    int id = context.getResources().getIdentifier("google_storage_bucket", "string", context.getPackageName());
    defaultApp = new FirebaseApp(new FirebaseOptions(id == 0 ? null : context.getString(id)));
    return defaultApp;
  }

  public static synchronized FirebaseApp getInstance() {
    if (defaultApp == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }
    return defaultApp;
  }

  /** This replacement has no delete(), so an app never stops being usable. */
  public void checkNotDeleted() {
  }
}
