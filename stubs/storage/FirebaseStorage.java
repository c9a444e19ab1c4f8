package storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

/** Replacement for Firebase Storage's entry point: the app and its bucket (null for none). */
public final class FirebaseStorage {
  public final FirebaseApp app;
  public final String bucket;

  private FirebaseStorage(FirebaseApp app, String bucket) {
    this.app = app;
    this.bucket = bucket;
  }

  public static FirebaseStorage getInstance(FirebaseApp app, Uri location) {
    // There is no gs scheme check here, unlike Firebase, which throws for other schemes.
    return new FirebaseStorage(app, location == null ? null : location.getAuthority());
  }
}
