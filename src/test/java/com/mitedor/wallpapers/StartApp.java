/*
 * Launches the splash activity under Robolectric and lets two seconds of main-looper time pass. It
 * then builds whichever activity the splash started, from the intent it sent, and prints that
 * screen's name, whether the splash is finishing, and how many items its recycler view's adapter
 * holds.
 */
package com.mitedor.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: starts the app in its host, Robolectric, as a launcher would
 * (mvn -q test -Dtest=StartApp), and prints what it then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(BikiniIntroActivity.class).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // The started intent is read only after this, so whatever the splash posts to run within
        // two seconds has already run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null if nothing was started in that time, and the following line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        RecyclerView list = shown.findViewById(R.id.recyclerView);
        System.out.println("After 2 s: " + screen.getSimpleName() + " is shown (splash finishing: "
                + splash.isFinishing() + "), listing " + list.getAdapter().getItemCount() + " wallpapers");
    }
}
