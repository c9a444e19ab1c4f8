package storage;

import android.net.Uri;

/** Replacement for Firebase Storage's reference to one object, named by a gs://bucket/path Uri. */
public final class StorageReference {
  public final Uri location;
  public final FirebaseStorage storage;

  public StorageReference(Uri location, FirebaseStorage storage) {
    this.location = location;
    this.storage = storage;
  }

  /**
   * The object's media download address on the host given by the system property
   * "firebase.storage.host" (default: the Firebase Storage host).
   */
  String downloadUrl() {
    String host = System.getProperty("firebase.storage.host", "https://firebasestorage.googleapis.com");
    String object = location.getPath().startsWith("/") ? location.getPath().substring(1) : location.getPath();
    // Built locally with no token; Firebase's getDownloadUrl asks the server and returns a tokened
    // address.
    return host + "/v0/b/" + location.getAuthority() + "/o/" + Uri.encode(object) + "?alt=media";
  }
}
