/*
 * Covers the launch path. It checks the splash screen's night mode and status bar color, its
 * delayed start of MainActivity, and that leaving it early starts nothing. It also checks the
 * list's row count and row taps, and how consent errors are logged.
 */
package com.mitedor.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ui.LoggingErrorListener;
import consent.ErrorInfo;

@RunWith(RobolectricTestRunner.class)
public class StartAndListTest {
    @Test
    public void splashSetsDayModeAndOpensListAfterTwoSeconds() {
        BikiniIntroActivity splash = Robolectric.buildActivity(BikiniIntroActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(splash.getColor(R.color.colorPrimary), splash.getWindow().getStatusBarColor());
        assertFalse(splash.isFinishing());

        // Two seconds of looper time is when the splash starts MainActivity and finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringSplashOpensNothingLater() {
        ActivityController<BikiniIntroActivity> controller = Robolectric.buildActivity(BikiniIntroActivity.class).setup();
        controller.get().onBackPressed();
        // The splash is left and destroyed before two seconds pass, and nothing opens afterwards.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void listHasOneRowPerLinkAndTappingOneOpensIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] links = main.getResources().getStringArray(R.array.wallpaper_links);
        assertEquals(links.length, main.recyclerView.getAdapter().getItemCount());

        // Scrolling first lays out the row at position 2, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        main.recyclerView.scrollToPosition(2);
        shadowOf(getMainLooper()).idle();
        main.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row passes its link as the "image" extra, the same key FullImageActivityTest
        // uses.
        assertEquals(links[2], opened.getStringExtra("image"));
    }

    @Test
    public void consentErrorIsLoggedAsCodeAndMessageAndNoErrorLogsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // A consent flow that ends without an error logs nothing under "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        new LoggingErrorListener().onComplete(new ErrorInfo(3, "form unavailable"));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("TAG").get(0).type);
        // An ErrorInfo with code 3 and message "form unavailable" becomes one WARN entry, "3: form
        // unavailable".
        assertEquals("3: form unavailable", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
