package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

/** Stand-in for a loaded interstitial ad: once shown, it is dismissed on the main looper. */
public final class InterstitialHandle extends InterstitialAd {
  private c_2 callback;

  @Override
  public void show(Activity activity) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback != null) {
        callback.b();
      }
    });
  }

  @Override
  public void setFullScreenContentCallback(c_2 callback) {
    this.callback = callback;
  }
}
