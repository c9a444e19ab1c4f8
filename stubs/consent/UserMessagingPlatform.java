package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK (not served): no consent form is required here, so it completes with no error. */
public final class UserMessagingPlatform {
  public static void loadAndShowConsentFormIfRequired(Activity activity, ErrorListener listener) {
    // The activity goes unused; the SDK shows its form over it.
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null));
  }
}
