/*
 * On click, shows a dialog asking the user to watch a video before setting the wallpaper. "Yes
 * Watch" hands control to a SetWallpaperClickListener built on the activity, and "No Thanks" only
 * closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mitedor.wallpapers.SetWallpaperClickListener;
import com.mitedor.wallpapers.FullImageActivity;

public final class WatchVideoWallpaperListener implements View.OnClickListener {
  public final FullImageActivity activity;

  public WatchVideoWallpaperListener(FullImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    new AlertDialog.Builder(activity)
        .setMessage("You should watch a video to set this wallpaper")
        .setCancelable(false)
        .setPositiveButton("Yes Watch", new SetWallpaperClickListener(activity))
        .setNegativeButton("No Thanks", null)
        .show();
  }
}
