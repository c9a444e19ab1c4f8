/*
 * Runs FullImageActivity against a local HTTP server that serves one red 8 by 8 PNG, and drives
 * its buttons, dialogs, menu and permission results through Robolectric shadows. Links are built
 * on the host stored in the firebase.storage.host property, so the activity loads from that
 * server. Most tests start the activity, wait for Glide to show the bitmap, then click through the
 * rewarded-ad dialogs and check toasts, logs, files, shared intents or wallpapers. The server and
 * the PNG bytes are static and kept for the whole class.
 */
package com.mitedor.wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {
    static final String BUCKET = "mitedor-wallpapers.appspot.com";
    static final String SEA = "walls%2Fsea.png";
    static HttpServer server;
    static byte[] png;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the host property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw path keeps %2F encoded, so only the object walls%2Fsea.png matches; a
            // decoded path would end in walls/sea.png and miss.
            boolean found = exchange.getRequestURI().getRawPath().endsWith("/o/" + SEA);
            // A length of -1 sends no body, so a missing object gets a bare 404, while a found one
            // gets exactly png.length bytes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("firebase.storage.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void tearDownGlide() {
        // Glide keeps one instance per process, bound to the application of the test that made it.
        Glide.tearDown();
    }

    static String link(String bucket, String object) {
        // For SEA the path ends in /o/walls%2Fsea.png, the only path the server answers with 200;
        // the server never checks the bucket, so rejecting a foreign bucket is up to the activity.
        return System.getProperty("firebase.storage.host") + "/v0/b/" + bucket + "/o/" + object + "?alt=media";
    }

    FullImageActivity start(String link) {
        // The PNG is made once, before the first activity starts, so the server handler never
        // reads it while it is null; every pixel is red, which the first test checks at (0, 0).
        if (png == null) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            png = out.toByteArray();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("image", link);
        // setup() takes the activity through create, start and resume, so its image load and ad
        // requests begin here.
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round runs what is queued on the main looper, so callbacks posted to the main
        // thread get to run, then sleeps 10 ms so background threads can progress; if the
        // condition never holds, the final assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    FullImageActivity startLoaded(String link) throws InterruptedException {
        FullImageActivity activity = start(link);
        // A BitmapDrawable in the image view means Glide has finished loading.
        await(() -> activity.imageView.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    /** Clicks a floating button, then "Yes Watch", and lets the rewarded ad grant its reward. */
    static void watchVideoFor(View fab) {
        fab.performClick();
        // The positive button of the newest dialog is the "Yes Watch" choice, and idling runs the
        // work its click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static boolean logged(String tag, String message) {
        // Matches the whole message exactly, not a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void loadsTheLinkAndAdsAndHidesSubButtons() throws Exception {
        FullImageActivity activity = startLoaded(link(BUCKET, SEA));
        assertEquals(Color.RED, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getPixel(0, 0));
        // After start, the banner holds a request and both full-screen ads have loaded, while the
        // two sub-buttons and their labels start hidden.
        assertNotNull(activity.adView.request);
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.rewardedAd);
        for (View view : new View[] {activity.addAlarmFab, activity.addPersonFab, activity.addAlarmActionText, activity.addPersonActionText}) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void addFabShowsThenHidesSubButtonsAndLabels() throws Exception {
        FullImageActivity activity = start(link(BUCKET, SEA));
        View[] views = {activity.addAlarmFab, activity.addPersonFab, activity.addAlarmActionText, activity.addPersonActionText};
        // Each addFab click toggles the sub-buttons and labels, first to VISIBLE, then back to
        // GONE.
        activity.addFab.performClick();
        shadowOf(getMainLooper()).idle();
        for (View view : views) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        activity.addFab.performClick();
        shadowOf(getMainLooper()).idle();
        for (View view : views) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void storagePermissionIsAskedWhenMissingAndItsResultToasted() {
        FullImageActivity activity = start(link(BUCKET, SEA));
        // Without the storage permission, the activity asks for it on start with request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(101, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(101, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        // The grant comes first so that the latest toast changes; an empty grant array then counts
        // as denied.
        activity.onRequestPermissionsResult(101, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(101, permissions, new int[0]);
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Once the permission is granted, a new activity asks for nothing.
        assertNull(shadowOf(start(link(BUCKET, SEA))).getLastRequestedPermission());
    }

    @Test
    public void shareWritesPngToCacheAndSharesItsContentUri() throws Exception {
        FullImageActivity activity = startLoaded(link(BUCKET, SEA));
        shadowOf(activity).clickMenuItem(R.id.share);
        // Share starts a chooser wrapping the send intent, whose stream is a content URI from the
        // app's file provider with read and write grants.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.mitedor.wallpapers.fileprovider", stream.getAuthority());
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, send.getFlags() & grants);
        byte[] written = Files.readAllBytes(new File(activity.getCacheDir(), "image.png").toPath());
        // Bytes 1 to 3 of every PNG file are "PNG", so this shows a PNG was written to image.png
        // in the cache.
        assertEquals("PNG", new String(written, 1, 3, "US-ASCII"));
    }

    @Test
    public void shareSharesNothingWhenTheImageCannotBeSaved() throws Exception {
        FullImageActivity activity = startLoaded(link(BUCKET, SEA));
        // A folder named image.png stops the file from being written, so share must fail before
        // starting any activity.
        assertTrue(new File(activity.getCacheDir(), "image.png").mkdirs());
        // Clears the activities started so far, so a null below means share started none.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.share);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Failed to share image", ShadowToast.getTextOfLatestToast());
    }

    /** Sets the wallpaper through the app's dialogs, picking the given choice (-1: none). */
    static void setWallpaper(FullImageActivity activity, int choice) {
        watchVideoFor(activity.addPersonFab);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (choice >= 0) {
            // performItemClick picks the row at that position as the dialog's choice.
            dialog.getListView().performItemClick(null, choice, choice);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void setWallpaperAfterRewardSetsTheChosenScreens() throws Exception {
        FullImageActivity activity = startLoaded(link(BUCKET, SEA));
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        setWallpaper(activity, -1);
        // With no choice picked, neither screen gets a wallpaper.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        // Choice 1 sets only the lock screen and toasts success; choice 2 then sets the system
        // screen.
        setWallpaper(activity, 1);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());

        setWallpaper(activity, 2);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadAfterRewardWritesTheObjectToDownloads() throws Exception {
        FullImageActivity activity = startLoaded(link(BUCKET, SEA));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sea.png");
        watchVideoFor(activity.addAlarmFab);
        // The download finishes off the main thread, so the test waits for the success toast
        // before reading the file, whose bytes must equal the served PNG exactly.
        await(() -> "Image downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDownloadLogsItsCauseAndToastsFailure() throws Exception {
        // The missing object gets a 404 from the server.
        FullImageActivity activity = start(link(BUCKET, "walls%2Fmissing.png"));
        shadowOf(getMainLooper()).idle();
        watchVideoFor(activity.addAlarmFab);
        // The failure is logged under the tag "message" with its throwable attached, and a failure
        // toast follows.
        await(() -> logged("message", "Failed to download image:"));
        assertNotNull(ShadowLog.getLogsForTag("message").stream().filter(item -> item.throwable != null).findFirst().orElse(null));
        assertEquals("Failed to download image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadRejectsForeignBucketAndUnknownScheme() {
        for (String link : new String[] {link("other-bucket", SEA), "ftp://host/walls/sea.png"}) {
            FullImageActivity activity = start(link);
            // A foreign bucket and a non-http scheme both make the click throw
            // IllegalArgumentException at once, before any request is made.
            assertThrows(IllegalArgumentException.class, () -> watchVideoFor(activity.addAlarmFab));
        }
    }

    @Test
    public void dialogsOnlyLogWhenNoRewardedAdIsReady() {
        FullImageActivity activity = start(link(BUCKET, SEA));
        for (View fab : new View[] {activity.addAlarmFab, activity.addPersonFab}) {
            ShadowLog.clear();
            // With no rewarded ad, the positive click only logs, and the latest dialog's message
            // starts with "You should watch".
            activity.rewardedAd = null;
            watchVideoFor(fab);
            assertTrue(logged("FullImageActivity", "The rewarded ad wasn't ready yet."));
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You should watch"));
        }
    }

    @Test
    public void backShowsLoadedInterstitialThenFinishes() {
        FullImageActivity activity = start(link(BUCKET, SEA));
        shadowOf(getMainLooper()).idle();
        // With a loaded interstitial, back only shows the ad, and the activity finishes only after
        // the looper has run.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNotNull(activity.interstitialAd);

        FullImageActivity withoutAd = start(link(BUCKET, SEA));
        // Without an interstitial, back finishes the activity at once.
        withoutAd.interstitialAd = null;
        withoutAd.onBackPressed();
        assertTrue(withoutAd.isFinishing());
    }
}
