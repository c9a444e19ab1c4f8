/*
 * Click handler that shows or hides both secondary fabs and their labels together. The visible
 * state is kept in the activity's allFabsVisible field, so the activity and this listener share
 * it.
 */
package app.ui;

import android.view.View;

import com.mitedor.wallpapers.FullImageActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public ToggleClickListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click flips allFabsVisible: the first shows both fabs and their labels, the next
        // hides them again.
        if (!activity.allFabsVisible) {
            activity.addAlarmFab.show();
            activity.addPersonFab.show();
            // Labels use GONE rather than INVISIBLE, so hidden labels take no layout space, while
            // the fabs use their own show and hide.
            activity.addAlarmActionText.setVisibility(View.VISIBLE);
            activity.addPersonActionText.setVisibility(View.VISIBLE);
            // The flag is set only after all four views change, so it matches what is on screen.
            activity.allFabsVisible = true;
        } else {
            activity.addAlarmFab.hide();
            activity.addPersonFab.hide();
            activity.addAlarmActionText.setVisibility(View.GONE);
            activity.addPersonActionText.setVisibility(View.GONE);
            activity.allFabsVisible = false;
        }
    }
}
