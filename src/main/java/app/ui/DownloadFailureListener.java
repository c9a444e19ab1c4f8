package app.ui;

import android.util.Log;

import tasks.FailureListener;

public final class DownloadFailureListener implements FailureListener {
  @Override
  public final void onFailure(Exception e) {
    // Logs a fixed message only; the exception itself is not recorded.
    Log.d("message", "Failed to download image:");
  }
}
