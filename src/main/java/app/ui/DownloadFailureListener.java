package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.mitedor.wallpapers.FullImageActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadFailureListener implements OnFailureListener {

  public final FullImageActivity context;

  public DownloadFailureListener(FullImageActivity context) {
    this.context = context;
  }

  @Override
  public final void onFailure(Exception e) {
    // Logs the cause with the message and tells the user that the download failed.
    Log.d("message", "Failed to download image:", e);
    Toast.makeText(context, "Failed to download image", Toast.LENGTH_SHORT).show();
  }
}
