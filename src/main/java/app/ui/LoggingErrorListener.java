/*
 * Consent error listener that logs a warning with tag "TAG" in the form "code: message". A null
 * errorInfo logs nothing.
 */
package app.ui;

import android.util.Log;

import consent.ErrorInfo;
import consent.ErrorListener;

public final class LoggingErrorListener implements ErrorListener {
  @Override
  public final void onComplete(ErrorInfo errorInfo) {
    if (errorInfo != null) {
      String message = String.format("%s: %s", errorInfo.code, errorInfo.message);
      Log.w("TAG", message);
    }
  }
}
