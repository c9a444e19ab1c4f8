/*
 * Positive-button handler for a wallpaper target dialog. It reads the choice from the first slot
 * of the choices array when clicked, so whatever value is there at that moment is used. Choices 0,
 * 1 and 2 map to home screen, lock screen and both. The bitmap is then set and the result is
 * reported with a toast.
 */
package app.ui;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.mitedor.wallpapers.FullImageActivity;

import java.io.IOException;

public final class WallpaperChoiceListener implements DialogInterface.OnClickListener {
    public final FullImageActivity activity;
    public final int[] choices;
    public final WallpaperManager wallpaperManager;
    public final Bitmap bitmap;

    public WallpaperChoiceListener(FullImageActivity activity, int[] choices, WallpaperManager wallpaperManager, Bitmap bitmap) {
        this.activity = activity;
        this.choices = choices;
        this.wallpaperManager = wallpaperManager;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This starting value is never used, because every case either assigns a flag or returns.
        int flag = 0;
        switch (choices[0]) {
            case 0:
                flag = WallpaperManager.FLAG_SYSTEM;
                break;
            case 1:
                flag = WallpaperManager.FLAG_LOCK;
                break;
            case 2:
                flag = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                break;
            default:
                // An unknown choice returns without setting the wallpaper and skips the explicit
                // dismiss below.
                return;
        }

        try {
            // A null crop rectangle uses the whole bitmap, and true allows the wallpaper to be
            // backed up.
            wallpaperManager.setBitmap(bitmap, null, true, flag);
            Toast.makeText(activity, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Error setting wallpaper: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss(); // Dismiss the dialog
    }
}
