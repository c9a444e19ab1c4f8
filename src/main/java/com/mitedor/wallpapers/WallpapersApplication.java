/*
 * Application.onCreate runs before any activity, so the default FirebaseApp exists before any
 * activity first uses Firebase.
 */
package com.mitedor.wallpapers;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/** Initializes the default FirebaseApp at start, before any download needs it. */
public class WallpapersApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
