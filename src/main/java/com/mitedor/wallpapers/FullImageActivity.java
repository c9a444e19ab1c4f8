/*
 * Shows one wallpaper full screen by loading the URL from the "image" intent extra into a
 * PhotoView with Glide. It requests storage write permission and loads banner, interstitial and
 * rewarded ads. It also sets up a floating button that toggles two hidden action buttons with
 * labels. The public fields are shared with the click listener classes, which read rewardedAd and
 * imageView and call loadRewardedAd. Back shows a loaded interstitial before finishing, and the
 * share menu writes the displayed bitmap to a cached PNG and sends it through a FileProvider URI.
 */
package com.mitedor.wallpapers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import uk.co.senab.photoview.PhotoView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.AdRequest;
import ads.FullScreenContentCallback;
import ads.LoadAdError;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

import rewarded.RewardedAd;

import app.ui.InterstitialLoadCallback;
import app.ui.ToggleClickListener;
import app.ui.WatchVideoDownloadListener;
import app.ui.WatchVideoWallpaperListener;

public class FullImageActivity extends AppCompatActivity {
    /**
     * Refers to the same view as the PhotoView in onCreate; the share and wallpaper code cast its
     * drawable to BitmapDrawable.
     */
    public ImageView imageView;
    public FloatingActionButton addFab;
    public FloatingActionButton addAlarmFab;
    public FloatingActionButton addPersonFab;
    public TextView addAlarmActionText;
    public TextView addPersonActionText;
    public AdView adView;

    /**
     * When non-null, onBackPressed shows it instead of going back at once, and clears it after the
     * ad is dismissed.
     */
    public InterstitialAd interstitialAd;

    /**
     * Written only by loadRewardedAd's callbacks: the loaded ad on success, null on failure.
     */
    public RewardedAd rewardedAd;
    /**
     * Starts false, matching the secondary buttons and labels that onCreate hides.
     */
    public Boolean allFabsVisible;

    //Permission code
    private static final int STORAGE_PERMISSION_CODE = 101;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // Permission is only requested while denied; the answer comes back in
        // onRequestPermissionsResult, matched by STORAGE_PERMISSION_CODE.
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

        } else {
            Log.d("message", "Permission already granted");
        }
        //Load BANNER AD
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        //Load INTERSTITIAL AD
        AdRequest adRequestInter = new AdRequest(new AdRequest.Builder());

        InterstitialAd.load(this, getString(R.string.home_fullscreen_ad), adRequestInter,
                new InterstitialLoadCallback(this));

        loadRewardedAd();

        //FULL IMAGE
        imageView = findViewById(R.id.fullImage);
        PhotoView photoView = findViewById(R.id.fullImage);
        String link = getIntent().getStringExtra("image");
        // Retrieving the RequestManager for this activity ties the Glide request to the activity's
        // lifecycle.
        RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
        requestManager.asDrawable().load(link).into(photoView);


        //FLOATING ACTION BUTTON
        addFab = findViewById(R.id.add_fab);
        addAlarmFab = findViewById(R.id.add_alarm_fab);
        addPersonFab = findViewById(R.id.add_person_fab);
        addAlarmActionText = findViewById(R.id.add_alarm_action_text);
        addPersonActionText = findViewById(R.id.add_person_action_text);
        // The two secondary buttons and their labels start hidden, so only the main button shows
        // at first.
        addAlarmFab.setVisibility(View.GONE);
        addPersonFab.setVisibility(View.GONE);
        addAlarmActionText.setVisibility(View.GONE);
        addPersonActionText.setVisibility(View.GONE);

        allFabsVisible = false;

        addFab.setOnClickListener(new ToggleClickListener(this));
        addPersonFab.setOnClickListener(new WatchVideoWallpaperListener(this));
        addAlarmFab.setOnClickListener(new WatchVideoDownloadListener(this));
    }

    ///////ONBACKPRESSED///////
    @Override
    public final void onBackPressed() {
        // With an interstitial loaded, back shows it and finishes once it is dismissed, after
        // starting the next interstitial load; without one, the default back handling runs.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // Cleared so the dismissed ad is not shown again while the next one loads.
                    FullImageActivity.this.interstitialAd = null;
                    AdRequest adRequestInter = new AdRequest(new AdRequest.Builder());

                    InterstitialAd.load(FullImageActivity.this, FullImageActivity.this.getString(R.string.home_fullscreen_ad), adRequestInter,
                            new InterstitialLoadCallback(FullImageActivity.this));

                    FullImageActivity.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    //ON-OPTION-ITEMS
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_option, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.share) {

            // The cast relies on Glide having placed a BitmapDrawable in the view.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            //Save bitmap to cache folder
            Context context = getApplicationContext();
            // A fixed name in the cache directory, so each share overwrites the previous file; PNG
            // is lossless, so the quality value of 100 has no effect.
            File cachePath = new File(context.getCacheDir(), "image.png");
            try {
                FileOutputStream stream = new FileOutputStream(cachePath);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                // compress returns false when it writes nothing; turning that into an IOException
                // sends both failure kinds through the same catch.
                if (!written) {
                    throw new IOException("Could not write " + cachePath);
                }
            } catch (IOException e) {
                // Nothing is shared when the image could not be saved.
                e.printStackTrace();
                Toast.makeText(this, "Failed to share image", Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            }
            //Share image form cache folder
            Uri contentUri = FileProvider.getUriForFile(context, "com.mitedor.wallpapers.fileprovider", cachePath);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The grant flags let the app picked in the chooser open the content URI without
            // storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }

        // Reached for every item, including after a share, so the superclass still sees the
        // selection.
        return super.onOptionsItemSelected(item);
    }

    //LOAD REWARDED ADS
    public final void loadRewardedAd() {
        // Each call starts a new load. Success replaces rewardedAd and failure clears it, and it
        // runs once from onCreate and again after every rewarded ad is shown by the listeners.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        RewardedAd.load(this, getString(R.string.home_reward_ad), adRequest, new AdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("FullImageActivity", loadAdError.toString());
                rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(Object ad) {
                rewardedAd = (RewardedAd) ad;
                Log.d("FullImageActivity", "Ad was loaded.");
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, which happens when the request is interrupted, falls
        // through to the "Denied" toast.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            Toast.makeText(this, grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ? "Storage Permission Granted"
                    : "Storage Permission Denied", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
