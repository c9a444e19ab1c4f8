/*
 * On click, shows a dialog asking the user to watch a video before downloading. "Yes Watch" hands
 * control to a DownloadClickListener built on the activity, and "No Thanks" has no listener, so it
 * only closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mitedor.wallpapers.DownloadClickListener;
import com.mitedor.wallpapers.FullImageActivity;

public final class WatchVideoDownloadListener implements View.OnClickListener {
  public final FullImageActivity activity;

  public WatchVideoDownloadListener(FullImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    new AlertDialog.Builder(activity)
        .setMessage("You should watch a video to download this wallpaper")
        .setCancelable(false)
        .setPositiveButton("Yes Watch", new DownloadClickListener(activity))
        .setNegativeButton("No Thanks", null)
        .show();
  }
}
