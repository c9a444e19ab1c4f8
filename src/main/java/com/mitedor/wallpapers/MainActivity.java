/*
 * Starts the consent check, then fills a RecyclerView with one row per string of the
 * wallpaper_links array.
 */
package com.mitedor.wallpapers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.ImageAdapter;
import app.ui.LoggingErrorListener;

import consent.UserMessagingPlatform;

/**
 * Lists the shipped wallpaper links; a tapped row opens FullImageActivity.
 */
public class MainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Errors from the consent flow go to LoggingErrorListener, which logs each one as "code:
        // message".
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new LoggingErrorListener());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The array resource is copied into a modifiable ArrayList before it is handed to the
        // adapter.
        ArrayList<String> links = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.wallpaper_links)));
        recyclerView.setAdapter(new ImageAdapter(links, this));
    }
}
