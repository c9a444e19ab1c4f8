/*
 * Holds the caller's one-element array, not a copy. Each click overwrites element 0 with the
 * clicked position, so the last pick wins.
 */
package ui;

import android.content.DialogInterface;

/** Stores the picked item's index in the array it was given, where WallpaperChoiceListener reads it. */
public final class ChoiceSelectionListener implements DialogInterface.OnClickListener {
    public final int[] which;

    public ChoiceSelectionListener(int[] which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.which[0] = which;
    }
}
