package app.ui;

import android.util.Log;

import consent.ErrorInfo;
import consent.ErrorListener;

public final class LoggingErrorListener implements ErrorListener {
  @Override
  public final void onComplete(ErrorInfo loadAdError) {
    // A null error means there is nothing to log; otherwise it is logged as "code: message".
    if (loadAdError != null) {
      String message = String.format("%s: %s", loadAdError.code, loadAdError.message);
      Log.w("TAG", message);
    }
  }
}
