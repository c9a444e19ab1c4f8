/*
 * Success listener for a Play Services download task. It shows a short confirmation toast on the
 * given FullImageActivity and ignores the task result.
 */
package app.ui;

import android.widget.Toast;

import com.mitedor.wallpapers.FullImageActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DownloadSuccessListener implements OnSuccessListener<Object> {

  public final FullImageActivity context;

  public DownloadSuccessListener(FullImageActivity context) {
    this.context = context;
  }

  @Override
  public final void onSuccess(Object result) {
    Toast.makeText(context, "Image downloaded successfully", Toast.LENGTH_SHORT).show();
  }
}
