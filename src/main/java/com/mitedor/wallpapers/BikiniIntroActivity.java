package com.mitedor.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;


public class BikiniIntroActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bikini_screen);
        // Switch the default night mode and let every live delegate re-apply it
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // After 2000 ms this opens MainActivity and finishes, so back does not return to this
        // screen.
        // Leaving the splash earlier cancels this in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                startActivity(new Intent(BikiniIntroActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
